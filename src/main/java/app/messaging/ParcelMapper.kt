/*
 * Turns metrix events and stamps into outgoing parcels and their upload requests, choosing the
 * conversion by the integer id given at construction. Id 0 takes a ParcelEvent, optionally signs
 * it with a SHA-256 digest of the app secret and device-info data, and sends it through the
 * owner's network service with success and failure consumers attached. Id 1 converts raw events
 * into their parcel counterparts one by one. Any other id attaches one collector per StampType to
 * a stamp through MessageStamper.
 */
package app.messaging

import app.meta.StampType
import app.metrix.core.MetrixInternal
import app.metrix.core.MetrixSchedulers
import app.metrix.core.flattenMap
import app.metrix.core.keyIndex
import app.model.BaseStamp
import app.rx.callbacks.AppLog
import app.stamper.MessageStamper
import app.stamps.AcquisitionInfoCollector
import app.stamps.DeviceInfoCollector
import app.stamps.LazyStampAdapter
import app.stamps.NetworkInfoCollector
import app.stamps.StampKindAdapter
import ir.metrix.SignaturePartFormatter
import ir.metrix.messaging.CustomEvent
import ir.metrix.messaging.CustomParcelEvent
import ir.metrix.messaging.ParcelRevenue
import ir.metrix.messaging.Revenue
import ir.metrix.messaging.SessionStartEvent
import ir.metrix.messaging.SessionStartParcelEvent
import ir.metrix.messaging.SessionStopEvent
import ir.metrix.messaging.SessionStopParcelEvent
import ir.metrix.messaging.SystemEvent
import ir.metrix.messaging.SystemParcelEvent
import java.security.MessageDigest

/**
 * The same class serves several unrelated conversions, so the id must match the kind of input that
 * apply receives, or the first cast throws ClassCastException.
 */
class ParcelMapper<T, R>(val owner: ApiClient, val id: Int) : la.e_2<Any, Any> {
    override fun apply(input: Any): Any {
        when (id) {
            0 -> {
                val parcelEvent = input as ParcelEvent
                // Avoid sending empty Parcel events
                if (parcelEvent.events.isEmpty()) {
                    AppLog.w("Event", "Attempting to send empty parcel, ignoring parcel")
                }
                if (parcelEvent.events.isNotEmpty()) {
                    val networkService = owner.networkService
                    val apiClient = networkService.apiClient
                    val appId = MetrixInternal.appId
                    val userInfoHolder = networkService.userInfoHolder
                    // Throws NullPointerException when the parcel carries no device-info stamp,
                    // and the next line throws ClassCastException if that stamp is not a
                    // LazyStampAdapter.
                    val deviceInfoStamp = parcelEvent.stamps.firstOrNull { it.getStamp() == StampType.DEVICE_INFO_STAMP }!!
                    val stampMap = flattenMap((deviceInfoStamp as LazyStampAdapter).stampData)
                    // Only the first event's time feeds the signature; because empty parcels are
                    // filtered above, index 0 always exists here.
                    val timestamp = parcelEvent.events[0].time.toMillis()
                    // Signed SDKs send a SHA-256 signature built from the timestamp, the app secret and the device info
                    val signature: String?
                    if (userInfoHolder.isSigned) {
                        AppLog.debug("Authentication", "SDK is signed. generating the key...")
                        // Sorting the keys gives a fixed order, so the same timestamp, secret and
                        // device data always select the same entries.
                        val keys = stampMap.keys.sorted().toList()
                        val size = keys.size
                        // Five indices, one from the timestamp and one from each of the four
                        // secret parts, all bounded by the number of flattened keys.
                        val indices = listOf(
                            keyIndex(timestamp, size),
                            keyIndex(userInfoHolder.appSecret.first, size),
                            keyIndex(userInfoHolder.appSecret.second, size),
                            keyIndex(userInfoHolder.appSecret.third, size),
                            keyIndex(userInfoHolder.appSecret.fourth, size)
                        )
                        // The payload joins the timestamp, the four secret parts and the formatted
                        // stamp entries at those indices, with no separators.
                        val payload = "$timestamp${userInfoHolder.appSecret.first}${userInfoHolder.appSecret.second}" +
                            "${userInfoHolder.appSecret.third}${userInfoHolder.appSecret.fourth}" +
                            indices.joinToString("", transform = SignaturePartFormatter(stampMap, keys))
                        // SHA-256 yields 32 bytes, which the loop turns into 64 uppercase hex
                        // characters.
                        val digest = MessageDigest.getInstance("SHA-256").digest(payload.toByteArray(Charsets.UTF_8))
                        val hex = StringBuilder(digest.size * 2)
                        for (byte in digest) {
                            // Masking with 0xf discards the sign extension from toInt; for byte
                            // -1, (-1 shr 4) and 0xf is 15 and -1 and 0xf is 15, giving "FF".
                            hex.append("0123456789ABCDEF"[byte.toInt() shr 4 and 0xf])
                            hex.append("0123456789ABCDEF"[byte.toInt() and 0xf])
                        }
                        // Builds the header in the form Signature secret_id="…",
                        // signature="<hex>", algorithm="SHA-256", headers="timestamp app_secret
                        // metaData.<device stamp name>".
                        signature = "Signature secret_id=\"" + userInfoHolder.appSecret.secretId + "\", signature=\"" + hex.toString() +
                            "\", algorithm=\"SHA-256\", headers=\"timestamp app_secret metaData." +
                            StampType.DEVICE_INFO_STAMP.stampName + "\""
                    } else {
                        // Unsigned SDKs send the request with a null signature.
                        signature = null
                    }
                    val request = apiClient.sendEngagementEvent(
                        appId = appId,
                        signature = signature,
                        sdkName = "Android-android",
                        sdkVersion = "1.1.3",
                        eventParcel = parcelEvent
                    )
                    // The request is given the worker scheduler first and the callback scheduler
                    // second, and that order is kept.
                    val scheduled = request.j(MetrixSchedulers.workerScheduler).g(MetrixSchedulers.callbackScheduler)
                    // The success consumer is attached before the failure consumer, and both keep
                    // the owner and this parcel.
                    val withSuccess = ua.c_2(scheduled, ParcelSuccessConsumer(owner, parcelEvent))
                    val withFailure = ua.d_2(withSuccess, ParcelFailureConsumer(owner, parcelEvent))
                    return qa.f_2(withFailure)
                }
                // Empty parcels reach this line and return qa.e_2.m without any request being
                // built.
                return qa.e_2.m
            }

            1 -> {
                // The list cast is unchecked, so a wrong element type only fails at its own cast
                // inside the mapping.
                val events = input as List<BaseEvent>
                // Dispatch uses the enum ordinal, so reordering the event type constants would
                // send events to the wrong branch; each branch copies type, id, name and time,
                // plus that type's own fields.
                return events.map { event ->
                    when (event.type.ordinal) {
                        0 -> {
                            event as SessionStartEvent
                            SessionStartParcelEvent(
                                event.type,
                                event.id,
                                event.name,
                                event.sessionId,
                                event.time
                            )
                        }

                        1 -> {
                            event as SessionStopEvent
                            SessionStopParcelEvent(
                                event.type,
                                event.id,
                                event.name,
                                event.sessionId,
                                event.time,
                                event.screenFlow,
                                event.duration
                            )
                        }

                        2 -> {
                            event as CustomEvent
                            CustomParcelEvent(
                                event.type,
                                event.id,
                                event.name,
                                event.sessionId,
                                event.time,
                                event.definedId,
                                event.attributes,
                                event.labels
                            )
                        }

                        3 -> {
                            event as Revenue
                            ParcelRevenue(
                                event.type,
                                event.id,
                                event.name,
                                event.sessionId,
                                event.time,
                                event.definedId,
                                event.price,
                                event.orderId,
                                event.currencyType
                            )
                        }

                        4 -> {
                            event as SystemEvent
                            // System parcels take no sessionId, and their constructor takes time
                            // before name, unlike the other parcel types.
                            SystemParcelEvent(
                                event.type,
                                event.id,
                                event.time,
                                event.name,
                                event.payload
                            )
                        }

                        else -> throw NoWhenBranchMatchedException()
                    }
                }
            }

            else -> {
                val stamp = input as BaseStamp
                if (stamp is ParcelEvent) {
                    // A stamp that is already a ParcelEvent is wrapped as it is, and no collectors
                    // are attached.
                    return ua.a_2(stamp)
                }
                // One collector per StampType constant, in declaration order, so the list always
                // has ten entries; a constant with an ordinal above 9 would throw
                // NoWhenBranchMatchedException.
                val stamps = StampType.values().toList().map { stampType ->
                    when (stampType.ordinal) {
                        0 -> AcquisitionInfoCollector(0)
                        1 -> DeviceInfoCollector(0)
                        2 -> StampKindAdapter(0)
                        3 -> NetworkInfoCollector(1)
                        4 -> NetworkInfoCollector(0)
                        5 -> DeviceInfoCollector(1)
                        6 -> NetworkInfoCollector(2)
                        7 -> StampKindAdapter(2)
                        8 -> StampKindAdapter(1)
                        9 -> AcquisitionInfoCollector(1)
                        else -> throw NoWhenBranchMatchedException()
                    }
                }
                // The collector list is wrapped and combined with a MessageStamper bound to the
                // incoming stamp.
                return ua.h_2(ua.a_2(stamps), MessageStamper(stamp))
            }
        }
    }

}
