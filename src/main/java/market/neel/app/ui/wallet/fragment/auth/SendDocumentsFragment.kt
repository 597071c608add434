/*
 * Lets the user supply a document image from the camera or the gallery and uploads it as a
 * compressed JPEG. onCreateView inflates the binding. onViewCreated wires up the wallet activity's
 * header, the view model's result streams and three buttons to indexed observer and click-listener
 * objects. onActivityResult turns the picked image into a Bitmap, and saveBitmap writes it to a
 * temp file and sends it as multipart data together with a token, a nonce and a signature. The
 * upload runs on the IO scheduler, delivers its result on the main thread and deletes the temp
 * file once it ends. onResult closes the loading dialog and shows the message.
 */
package market.neel.app.ui.wallet.fragment.auth

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.api.StringCallback
import app.databinding.StepStatusBinding
import app.ui.dialog.SelectFileDialog
import app.util.AppUtils
import app.viewmodel.wallet.DocumentUploadObserver
import app.viewmodel.wallet.WalletViewModel
import app.wallet.inject.SendDocumentsClickListener
import app.injection.BaseFragment
import app.wallet.inject.SendDocumentsObserver
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import io.sentry.Sentry
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import market.neel.app.R
import market.neel.app.ui.wallet.WalletActivity
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

class SendDocumentsFragment : BaseFragment(), StringCallback,
    SelectFileDialog.FileSelectionListener {


    /**
     * Non-null only between onCreateView and onDestroyView; every binding!! access relies on
     * running inside that window.
     */
    var binding: StepStatusBinding? = null


    @JvmField
    var photoUri: Uri? = null
    /**
     * lateinit: it must be assigned before onViewCreated first reads it, otherwise the access
     * throws UninitializedPropertyAccessException.
     */
    lateinit var viewModel: WalletViewModel
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // Registers this fragment, which implements StringCallback, as the view model's
        // errorListener.
        viewModel.errorListener = this
        (requireActivity() as WalletActivity).setBackButtonVisible(true)
        (requireActivity() as WalletActivity).setTitleVisible(false)
        (requireActivity() as WalletActivity).setHeaderText(getString(R.string.identification_verification))
        (requireActivity() as WalletActivity).setBottomAppBarVisible(false)

        // Both observers are bound to viewLifecycleOwner, so they stop receiving updates when the
        // view is destroyed; the two share one class and differ only in the integer argument.
        WalletViewModel.result.observe(viewLifecycleOwner, SendDocumentsObserver(this, 0))

        WalletViewModel.stringResultEvent.observe(viewLifecycleOwner, SendDocumentsObserver(this, 1))

        // All three buttons get the same listener class, told apart by the indices 0, 1 and 2.
        binding!!.btnSecondary.setOnClickListener(SendDocumentsClickListener(this, 0))
        binding!!.btnReturnToWallet.setOnClickListener(SendDocumentsClickListener(this, 1))
        binding!!.btnReturnToMarket.setOnClickListener(SendDocumentsClickListener(this, 2))
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_send_documents,
            container,
            false
        ) as StepStatusBinding


        binding!!.lifecycleOwner = viewLifecycleOwner
        return binding!!.root
    }


    /**
     * Only RESULT_OK results are processed. Request code 1 decodes the camera capture from
     * photoUri, and request code 3 decodes the gallery pick from data. Cancelled results and other
     * request codes are ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        //this part checks out image picker's destination.
        if (resultCode == Activity.RESULT_OK) {
            // photo taken with the camera into photoUri
            if (requestCode == 1) {

                // saveBitmap runs inside this try, so an IOException from creating or writing the
                // temp file also lands in this handler and shows the image-processing alert.
                try {
                    var bitmap =
                        MediaStore.Images.Media.getBitmap(
                            requireContext().contentResolver,
                            photoUri
                        )
                    saveBitmap(bitmap)
                } catch (e: IOException) {
                    Log.i("Bitmap", "Camera : " + e.localizedMessage)
                    Sentry.captureMessage("Exception in onActivityResult from Camera : ${e.localizedMessage}")
                    AppUtils.showAlertDefault(
                        requireActivity(),
                        getString(R.string.error_occurred_in_process_image),
                        true
                    )
                }
            }
            if (requestCode == 3) {
                // this is for when user chose and image from their gallery
                val imageUri = data!!.data
                // The gallery URI is resolved to a file path through the DATA column, and that
                // file is decoded, or the content stream when the path gives no image.
                val filePathColumn = arrayOf(MediaStore.Images.Media.DATA)
                // A missing DATA column makes getColumnIndexOrThrow throw
                // IllegalArgumentException, which yields a null path; a null cursor or an empty
                // result gives null as well.
                val filePath = try {
                    requireActivity().contentResolver.query(
                        imageUri!!,
                        filePathColumn, null, null, null
                    )?.use { cursor ->
                        val columnIndex = cursor.getColumnIndexOrThrow(filePathColumn[0])
                        if (cursor.moveToFirst()) cursor.getString(columnIndex) else null
                    }
                } catch (e: IllegalArgumentException) {
                    null
                }
                // If the path decode and the stream decode both give nothing, or openInputStream
                // returns null, bitmap is null and saveBitmap shows the receive-image alert
                // instead of uploading.
                try {
                    val bitmap = filePath?.let { BitmapFactory.decodeFile(it) }
                        ?: requireActivity().contentResolver.openInputStream(imageUri!!)
                            ?.use { BitmapFactory.decodeStream(it) }
                    saveBitmap(bitmap)
                } catch (e: IOException) {
                    Log.i("Bitmap", "Gallery : " + e.localizedMessage)
                    Sentry.captureMessage("Exception in onActivityResult from Gallery : ${e.localizedMessage}")
                    AppUtils.showAlertDefault(
                        requireActivity(),
                        getString(R.string.error_occurred_in_process_image),
                        true
                    )
                }
            }
        }
    }

    /**
     * Compresses the bitmap, writes it to a cache temp file, shows the loading dialog and starts
     * the upload. A null bitmap is reported and alerted, and then nothing is uploaded.
     */
    @Throws(IOException::class)
    public fun saveBitmap(bitmap: Bitmap?) {

        if (bitmap == null) {

            Sentry.captureMessage("Bitmap is null in saveBitmap")
            AppUtils.showAlertDefault(
                requireActivity(),
                getString(R.string.error_occurred_in_receive_image),
                true
            )
            return
        }

        val bytes = ByteArrayOutputStream()
        // JPEG quality runs from 0 to 100; 40 trades image detail for a smaller upload.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 40, bytes)
        // With a null suffix, createTempFile names the file document plus a random part plus .tmp,
        // so repeated uploads do not overwrite one another.
        val f = File.createTempFile("document", null, requireContext().cacheDir) //create a file to write bitmap data
        val fo = FileOutputStream(f)
        fo.write(bytes.toByteArray())
        fo.close()

        // toMediaType throws IllegalArgumentException on a malformed type; the catch turns that
        // into a null content type, which asRequestBody accepts.
        val mediaType = try {
            "image/jpg".toMediaType()
        } catch (e: IllegalArgumentException) {
            null
        }

        val requestBody = f.asRequestBody(mediaType)

        // form-data part named "file" with the file name "document"
        val body = MultipartBody.Part.createFormData("file", "document", requestBody)

        (requireActivity() as WalletActivity).loadingDialog.show()
        val repository = viewModel.repository
        // Nonce and signature come from one createSignedNonce call, so the two are passed as a
        // matched pair.
        val signature = AppUtils.createSignedNonce()
        // The file part is sent with the repository token, a fixed client string, and the nonce
        // and signature from the same map.
        repository.apiService.uploadDocument(
            body,
            repository.getToken(),
            "client.example",
            signature["NONCE"],
            signature["SIGNATURE"]
        )
            .subscribeOn(Schedulers.io())
            .observeOn(
                AndroidSchedulers.mainThread()
            )
            .doFinally { f.delete() }
            .subscribe(DocumentUploadObserver(viewModel))
    }

    /**
     * Dropping the binding releases the destroyed view hierarchy; any binding!! access after this
     * point throws.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /**
     * StringCallback entry point: closes the loading dialog that saveBitmap opened and shows the
     * message as an alert.
     */
    override fun onResult(message: String) {
        (requireActivity() as WalletActivity).dismissLoadingDialog()
        AppUtils.showAlertDefault(requireActivity(), message, true)
    }


    companion object {
        const val INITIAL_STATE = 0
    }
}
