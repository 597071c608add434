// Stand-in for the app's servers (REST gateway, static-file host): not the real service.
package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * The identity, session, file and log routes of app.api.ApiService: sign-up, sign-in with the
 * two-step code, token renewal, password recovery and change, profile, email and identity
 * verification, two-step method, base token, bank accounts, referral count, file upload and
 * notification settings.
 */
final class IdentityRoutes {

    private static final Set<String> LOG_TYPES = Set.of("AuthenticationSuceededLog", "RetrieveDepositLog", "WithdrawalVerifiedLog", "TradeLog");
    private static final Set<String> NOTIFICATION_TYPES = Set.of("EmailAndSms", "Email", "Sms");

    private final StubServer server;
    private final Store store;
    /** Identity verification track ids: track id -> account id. */
    private final Map<String, String> tracks = new HashMap<>();

    IdentityRoutes(StubServer server) {
        this.server = server;
        this.store = server.store;
    }

    void register() {
        StubServer s = server;
        // sign-up
        s.route("POST", "identity/Register", false, this::register);
        s.route("PUT", "identity/Register/{mobileNumber}/finalize", false, this::finalizeRegistration);
        s.route("POST", "identity/Verify/MobileNumber/{mobileNumber}", false, this::requestMobileCode);
        s.route("PUT", "identity/Verify/MobileNumber/{mobileNumber}/{code}", false, this::verifyMobile);
        // sign-in and session
        s.route("POST", "identity/Authenticate", false, c -> authenticate(c, null));
        s.route("POST", "identity/Authenticate/{code}", false, c -> authenticate(c, c.param("code")));
        s.route("POST", "RenewToken", false, this::renewToken);
        // password
        s.route("POST", "identity/Recover", false, this::requestRecovery);
        s.route("GET", "identity/Recover/{mobileNumber}/{code}", false, this::checkRecovery);
        s.route("PUT", "identity/Recover/{mobileNumber}/{code}", false, this::confirmRecovery);
        s.route("PUT", "identity/User/ChangePassword", true, this::changePassword);
        // profile and settings
        s.route("GET", "identity/User/Profile", true, c -> c.user.profile());
        s.route("PUT", "identity/User/Profile", true, this::updateProfile);
        s.route("GET", "identity/User/TwoStepVerification", true, c -> c.user.twoStepMethod);
        s.route("PUT", "identity/User/TwoStepVerificationMethod", true, this::setTwoStepMethod);
        s.route("PUT", "identity/User/BaseToken", true, this::setBaseToken);
        s.route("GET", "identity/User/ReferralSubsetCount", true,
                c -> (int) store.accountsById.values().stream().filter(a -> c.user.id.equals(a.refererId)).count());
        // email and identity verification, documents
        s.route("POST", "identity/Verify/Email", true, this::requestEmailCode);
        s.route("PUT", "identity/Verify/Email/{code}", true, this::verifyEmail);
        s.route("POST", "identity/Verify/Identification", true, this::requestIdentification);
        s.route("PUT", "identity/Verify/Identification/{trackId}", true, this::verifyIdentification);
        s.route("POST", "File/Upload", true, this::upload);
        // bank accounts
        s.route("GET", "identity/BankAccounts", true, c -> c.user.bankAccounts);
        s.route("POST", "identity/BankAccounts", true, this::addBankAccount);
        // notification settings
        s.route("GET", "log/User/Notification", true, this::notifications);
        s.route("POST", "log/User", true, this::setNotifications);
    }

    // ---- sign-up ---------------------------------------------------------------------------

    /** SignUpObject: keeps the sign-up and sends an SMS code; the result is the mobile number. */
    private Object register(Call c) {
        JsonObject body = c.body(JsonObject.class);
        String mobile = Store.normalizeMobile(Ledger.str(body, "mobileNumber"));
        if (store.accountsByMobile.containsKey(mobile)) throw ApiError.bad("DuplicateUserException", "A user with this mobile number exists");
        String password = Ledger.str(body, "password");
        Store.checkPassword(password);
        String referer = Ledger.str(body, "refererCode");
        if (referer != null && !referer.isBlank() && store.accountByReferralCode(referer.trim()) == null)
            throw ApiError.notFound("UserNotFoundException", "No user has referral code " + referer);
        Store.PendingSignUp p = new Store.PendingSignUp();
        p.mobileNumber = mobile;
        p.passwordHash = Store.hash(password);
        p.refererCode = referer == null || referer.isBlank() ? null : referer.trim();
        store.signUps.put(mobile, p);
        store.sendCode("register", mobile, mobile, false);
        return mobile;
    }

    /** Body: the SMS code. Creates the account and answers a LoginResult with a token. */
    private Object finalizeRegistration(Call c) {
        String mobile = Store.normalizeMobile(c.param("mobileNumber"));
        Store.PendingSignUp p = store.signUps.get(mobile);
        if (p == null) {
            if (store.accountsByMobile.containsKey(mobile)) throw ApiError.bad("DuplicateUserException", "This mobile number is already registered");
            throw ApiError.notFound("UserNotFoundException", "No sign-up for " + mobile);
        }
        if (!p.mobileVerified) store.requireCode("register", mobile, c.bodyString(), true);
        store.signUps.remove(mobile);
        Store.Account a = new Store.Account();
        a.mobileNumber = mobile;
        a.passwordHash = p.passwordHash;
        Store.Account referer = store.accountByReferralCode(p.refererCode);
        a.refererId = referer == null ? null : referer.id;
        store.accountsById.put(a.id, a);
        store.accountsByMobile.put(mobile, a);
        return loginResult(a);
    }

    private JsonObject loginResult(Store.Account a) {
        JsonObject r = new JsonObject();
        r.addProperty("token", store.issueToken(a));
        r.addProperty("userId", a.id);
        r.addProperty("twoStepVerificationMethod", a.twoStepMethod);
        return r;
    }

    /** Sends (again) the SMS code of a sign-up in progress. */
    private Object requestMobileCode(Call c) {
        String mobile = Store.normalizeMobile(c.param("mobileNumber"));
        if (!store.signUps.containsKey(mobile)) {
            if (store.accountsByMobile.containsKey(mobile)) throw ApiError.bad("DuplicateVerificationException", "This mobile number is already verified");
            throw ApiError.notFound("UserNotFoundException", "No sign-up for " + mobile);
        }
        store.sendCode("register", mobile, mobile, false);
        return mobile;
    }

    /** Checks the sign-up's SMS code; finalize then needs no code. */
    private Object verifyMobile(Call c) {
        String mobile = Store.normalizeMobile(c.param("mobileNumber"));
        Store.PendingSignUp p = store.signUps.get(mobile);
        if (p == null) throw ApiError.notFound("UserNotFoundException", "No sign-up for " + mobile);
        store.requireCode("register", mobile, c.param("code"), true);
        p.mobileVerified = true;
        return mobile;
    }

    // ---- sign-in ---------------------------------------------------------------------------

    private Store.Account checkCredentials(JsonObject user) {
        String mobile = Store.normalizeMobile(Ledger.str(user, "mobileNumber"));
        Store.Account a = store.accountsByMobile.get(mobile);
        if (a == null) {
            if (store.signUps.containsKey(mobile)) throw ApiError.bad("NotVerifiedMobileNumebrException", "The mobile number is not verified yet");
            throw ApiError.notFound("UserNotFoundException", "No user with mobile number " + mobile);
        }
        String password = Ledger.str(user, "password");
        if (password == null || !Store.hash(password).equals(a.passwordHash))
            throw new ApiError(400, "BadCredentialsException", "Wrong mobile number or password");
        return a;
    }

    /**
     * User body. Without a code: a token straight away when the account has no two-step method,
     * otherwise a code is sent by that method and the token is null. With a code: the token.
     */
    private Object authenticate(Call c, String code) {
        Store.Account a = checkCredentials(c.body(JsonObject.class));
        JsonObject r = new JsonObject();
        r.addProperty("twoStepVerificationMethod", a.twoStepMethod);
        if (code == null && !"None".equals(a.twoStepMethod)) {
            store.sendCodeByMethod("login", a.id, a);
            return r;
        }
        if (code != null && !"None".equals(a.twoStepMethod)) store.requireCode("login", a.id, code, true);
        r.addProperty("token", store.issueToken(a));
        store.notify(a, "AuthenticationSuceededLog", "You signed in");
        return r;
    }

    /** Body: the device id; Authorization: the current token, which may have expired. */
    private Object renewToken(Call c) {
        Store.Account a = store.authenticate(c.header("Authorization"), true);
        a.deviceId = c.text().isBlank() ? a.deviceId : c.bodyString();
        return loginResult(a);
    }

    // ---- password ---------------------------------------------------------------------------

    private Object requestRecovery(Call c) {
        JsonObject body = c.body(JsonObject.class);
        String mobile = Store.normalizeMobile(Ledger.str(body, "mobileNumber"));
        if (!store.accountsByMobile.containsKey(mobile)) throw ApiError.notFound("UserNotFoundException", "No user with mobile number " + mobile);
        store.sendCode("recover", mobile, mobile, false);
        return mobile;
    }

    private Object checkRecovery(Call c) {
        String mobile = Store.normalizeMobile(c.param("mobileNumber"));
        if (!store.accountsByMobile.containsKey(mobile)) throw ApiError.notFound("UserNotFoundException", "No user with mobile number " + mobile);
        store.requireCode("recover", mobile, c.param("code"), false);
        return mobile;
    }

    /** Body: the new password. */
    private Object confirmRecovery(Call c) {
        String mobile = Store.normalizeMobile(c.param("mobileNumber"));
        Store.Account a = store.accountsByMobile.get(mobile);
        if (a == null) throw ApiError.notFound("UserNotFoundException", "No user with mobile number " + mobile);
        String password = c.bodyString();
        Store.checkPassword(password);
        store.requireCode("recover", mobile, c.param("code"), true);
        a.passwordHash = Store.hash(password);
        return mobile;
    }

    private Object changePassword(Call c) {
        JsonObject body = c.body(JsonObject.class);
        String old = Ledger.str(body, "oldPassword"), fresh = Ledger.str(body, "newPassword");
        if (old == null || !Store.hash(old).equals(c.user.passwordHash)) throw ApiError.bad("BadCredentialsException", "The current password is wrong");
        Store.checkPassword(fresh);
        c.user.passwordHash = Store.hash(fresh);
        return null;
    }

    // ---- profile and settings --------------------------------------------------------------------

    /** ProfileObject: the keys present are changed. Identity fields are fixed once the identity is confirmed. */
    private Object updateProfile(Call c) {
        JsonObject body = c.body(JsonObject.class);
        Store.Account a = c.user;
        String birthDate = body.has("birthDate") && !body.get("birthDate").isJsonNull() && !body.get("birthDate").getAsString().isBlank() ? gregorianBirthDate(body.get("birthDate").getAsString()) : a.birthDate;
        Map<String, String> identity = new LinkedHashMap<>();
        identity.put("firstName", a.firstName);
        identity.put("lastName", a.lastName);
        identity.put("fatherName", a.fatherName);
        identity.put("nationalId", a.nationalId);
        if (a.identificationConfirmed) {
            for (Map.Entry<String, String> e : identity.entrySet()) {
                String v = Ledger.str(body, e.getKey());
                if (v != null && !v.equals(e.getValue())) throw ApiError.bad("BadVerificationStateException", e.getKey() + " cannot change after identity verification");
            }
            if (!java.util.Objects.equals(birthDate, a.birthDate)) throw ApiError.bad("BadVerificationStateException", "birthDate cannot change after identity verification");
        }
        String email = Ledger.str(body, "email");
        if (email != null && !email.isEmpty() && !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw ApiError.bad("BadRequestException", "Not an email address: " + email);
        String nationalId = Ledger.str(body, "nationalId");
        if (nationalId != null && !nationalId.isEmpty() && !validNationalId(nationalId)) throw ApiError.finnotech("nid is not valid");
        a.firstName = pick(body, "firstName", a.firstName);
        a.lastName = pick(body, "lastName", a.lastName);
        a.fatherName = pick(body, "fatherName", a.fatherName);
        a.nationalId = pick(body, "nationalId", a.nationalId);
        a.birthDate = birthDate;
        a.phone = pick(body, "phone", a.phone);
        a.address = pick(body, "address", a.address);
        String documentUrl = pick(body, "documentUrl", a.documentUrl);
        if (!java.util.Objects.equals(documentUrl, a.documentUrl)) a.documentsApproved = false;
        a.documentUrl = documentUrl;
        if (email != null && !email.equalsIgnoreCase(a.email == null ? "" : a.email)) {
            a.email = email.isEmpty() ? null : email;
            a.emailVerified = false;
            if ("Email".equals(a.twoStepMethod)) a.twoStepMethod = "MobileNumber";
        }
        return a.profile();
    }

    private static String pick(JsonObject body, String key, String current) {
        String v = Ledger.str(body, key);
        return v == null ? current : v;
    }

    /** Body: Email, MobileNumber or None. Email needs a verified email address. */
    private Object setTwoStepMethod(Call c) {
        String method = Ledger.oneOf(c.bodyString(), "method", "Email", "MobileNumber", "None");
        if ("Email".equals(method) && !c.user.emailVerified) throw ApiError.bad("BadVerificationTargetException", "Verify an email address first");
        c.user.twoStepMethod = method;
        return method;
    }

    /** Body: a token abbreviation; new tokens carry it in their BaseToken claim. */
    private Object setBaseToken(Call c) {
        c.user.baseToken = server.ledger.coin(c.bodyString().trim()).abbr;
        return c.user.baseToken;
    }

    // ---- email and identity verification ----------------------------------------------------------

    private Object requestEmailCode(Call c) {
        if (c.user.email == null) throw ApiError.bad("BadVerificationTargetException", "The profile has no email address");
        if (c.user.emailVerified) throw ApiError.bad("DuplicateVerificationException", "The email address is already verified");
        store.sendCode("email", c.user.id, c.user.email, true);
        return c.user.email;
    }

    private Object verifyEmail(Call c) {
        if (c.user.email == null) throw ApiError.bad("BadVerificationTargetException", "The profile has no email address");
        store.requireCode("email", c.user.id, c.param("code"), true);
        c.user.emailVerified = true;
        return c.user.email;
    }

    /**
     * Asks the identity provider to check the profile's national id and birth date against the
     * mobile number; the provider sends an SMS code. The result is the track id.
     */
    private Object requestIdentification(Call c) {
        Store.Account a = c.user;
        if (a.identificationConfirmed) throw ApiError.bad("DuplicateVerificationException", "The identity is already verified");
        if (a.nationalId == null || !validNationalId(a.nationalId)) throw ApiError.finnotech("nid is not valid");
        if (a.birthDate == null) throw ApiError.finnotech("invalid birthdate");
        if (a.firstName == null || a.lastName == null) throw ApiError.finnotech("Given information are not valid");
        String track = UUID.randomUUID().toString();
        tracks.put(track, a.id);
        store.sendCode("identification", track, a.mobileNumber, false);
        return track;
    }

    /** Body: the provider's SMS code for the track id. */
    private Object verifyIdentification(Call c) {
        String track = c.param("trackId");
        if (!c.user.id.equals(tracks.get(track))) throw ApiError.finnotech("Given information are not valid");
        String failure = store.checkCode("identification", track, c.bodyString(), true);
        if ("expired".equals(failure)) throw ApiError.finnotech("Expiration time is exceeded");
        if ("used".equals(failure)) throw ApiError.finnotech("otp used before");
        if (failure != null) throw ApiError.finnotech("invalid otp or mobile");
        c.user.identificationConfirmed = true;
        return c.user.identificationState();
    }

    /** Multipart: the first part with a file. The result is the file's URL on the static host. */
    private Object upload(Call c) {
        String type = c.header("Content-Type");
        int at = type == null ? -1 : type.indexOf("boundary=");
        if (at < 0 || !type.toLowerCase().startsWith("multipart/")) throw ApiError.bad("BadRequestException", "Expected a multipart body");
        String boundary = type.substring(at + 9).split(";")[0].replace("\"", "").trim();
        // ISO-8859-1 keeps every byte as one char, so the file's bytes survive the string split.
        String body = new String(c.bytes(), StandardCharsets.ISO_8859_1);
        for (String part : body.split("--" + java.util.regex.Pattern.quote(boundary))) {
            int headerEnd = part.indexOf("\r\n\r\n");
            if (headerEnd < 0) continue;
            String headers = part.substring(0, headerEnd);
            String content = part.substring(headerEnd + 4);
            if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
            java.util.regex.Matcher name = java.util.regex.Pattern.compile("filename=\"([^\"]*)\"").matcher(headers);
            java.util.regex.Matcher ct = java.util.regex.Pattern.compile("(?i)content-type:\\s*([^\\r\\n]+)").matcher(headers);
            Store.StoredFile f = new Store.StoredFile();
            f.name = name.find() ? name.group(1) : "file";
            f.contentType = ct.find() ? ct.group(1).trim() : "application/octet-stream";
            f.bytes = content.getBytes(StandardCharsets.ISO_8859_1);
            if (f.bytes.length == 0) throw ApiError.bad("BadRequestException", "The file is empty");
            if (f.bytes.length > 10 * 1024 * 1024) throw ApiError.bad("BadRequestException", "The file is larger than 10 MB");
            if (!f.contentType.startsWith("image/") && !f.contentType.equals("application/pdf") && !f.contentType.equals("application/octet-stream"))
                throw ApiError.bad("BadMetadataException", "Only images and PDF files are accepted");
            String id = UUID.randomUUID().toString().replace("-", "");
            int dot = f.name.lastIndexOf('.');
            String key = id + (dot >= 0 ? f.name.substring(dot) : "");
            store.files.put(key, f);
            return server.staticUrl() + "files/" + key;
        }
        throw ApiError.bad("BadRequestException", "The multipart body has no file");
    }

    // ---- bank accounts ---------------------------------------------------------------------------

    /** BankAccount {cardNumber, iban}: a valid 16-digit card (Luhn) and an IR IBAN (mod 97), each used once. */
    private Object addBankAccount(Call c) {
        JsonObject body = c.body(JsonObject.class);
        String card = Ledger.str(body, "cardNumber"), iban = Ledger.str(body, "iban");
        card = card == null ? "" : card.replaceAll("[\\s-]", "");
        iban = iban == null ? "" : iban.replaceAll("[\\s-]", "").toUpperCase();
        if (!iban.startsWith("IR") && iban.matches("\\d{24}")) iban = "IR" + iban;
        if (!validCard(card)) throw ApiError.bad("BadCardNumberException", "Not a valid card number");
        if (!validIban(iban)) throw ApiError.bad("BadIBANException", "Not a valid IBAN");
        for (Store.Account a : store.accountsById.values())
            for (Map<String, String> b : a.bankAccounts) {
                if (b.get("cardNumber").equals(card)) throw ApiError.bad("DuplicateCardNumberException", "This card is already registered");
                if (b.get("iban").equals(iban)) throw ApiError.bad("DuplicateIBANException", "This IBAN is already registered");
            }
        Map<String, String> account = new LinkedHashMap<>();
        account.put("cardNumber", card);
        account.put("iban", iban);
        c.user.bankAccounts.add(account);
        return account;
    }

    // ---- notifications -------------------------------------------------------------------------

    private Object notifications(Call c) {
        JsonArray list = new JsonArray();
        for (Map.Entry<String, String> e : c.user.notifications.entrySet()) {
            JsonObject o = new JsonObject();
            o.addProperty("logType", e.getKey());
            o.addProperty("notificationType", e.getValue());
            list.add(o);
        }
        return list;
    }

    /** SetUserNotificationsObject: the full list of switched-on log types. */
    private Object setNotifications(Call c) {
        JsonObject body = c.body(JsonObject.class);
        JsonElement list = body.get("notificationConfigs");
        Map<String, String> next = new LinkedHashMap<>();
        if (list != null && list.isJsonArray())
            for (JsonElement e : list.getAsJsonArray()) {
                String type = Ledger.str(e.getAsJsonObject(), "logType");
                String how = Ledger.str(e.getAsJsonObject(), "notificationType");
                if (!LOG_TYPES.contains(type)) throw ApiError.bad("BadRequestException", "Unknown logType " + type);
                next.put(type, Ledger.oneOf(how == null ? "EmailAndSms" : how, "notificationType", NOTIFICATION_TYPES.toArray(new String[0])));
            }
        c.user.notifications.clear();
        c.user.notifications.putAll(next);
        return null;
    }

    // ---- checks -------------------------------------------------------------------------------

    /** Iran's 10-digit national id with its check digit. */
    static boolean validNationalId(String id) {
        if (!id.matches("\\d{10}") || id.chars().distinct().count() == 1) return false;
        int sum = 0;
        for (int i = 0; i < 9; i++) sum += (id.charAt(i) - '0') * (10 - i);
        int r = sum % 11, check = id.charAt(9) - '0';
        return r < 2 ? check == r : check == 11 - r;
    }

    static boolean validCard(String card) {
        if (!card.matches("\\d{16}")) return false;
        int sum = 0;
        for (int i = 0; i < 16; i++) {
            int d = card.charAt(i) - '0';
            if (i % 2 == 0) d = d * 2 > 9 ? d * 2 - 9 : d * 2;
            sum += d;
        }
        return sum % 10 == 0;
    }

    static boolean validIban(String iban) {
        if (!iban.matches("IR\\d{24}")) return false;
        String moved = iban.substring(4) + "1827" + iban.substring(2, 4); // I=18, R=27
        return new BigInteger(moved).mod(BigInteger.valueOf(97)).intValue() == 1;
    }

    /**
     * A birth date as the server keeps it, yyyy-MM-ddT00:00:00Z (the form the app's toTehranDate
     * reads). Accepts the Persian y/m/d the app sends (year below 1700), a Gregorian y-m-d or y/m/d,
     * or an ISO time. Under 18 years is an UnderLegalAgeException.
     */
    static String gregorianBirthDate(String text) {
        LocalDate date;
        String t = text.trim();
        try {
            if (t.contains("T")) {
                date = java.time.OffsetDateTime.parse(t.endsWith("Z") || t.matches(".*[+-]\\d\\d:\\d\\d$") ? t : t + "Z").toLocalDate();
            } else {
                String[] p = t.split("[/-]");
                int y = Integer.parseInt(p[0]), m = Integer.parseInt(p[1]), d = Integer.parseInt(p[2]);
                if (y < 1700) {
                    int[] g = jalaliToGregorian(y, m, d);
                    y = g[0];
                    m = g[1];
                    d = g[2];
                }
                date = LocalDate.of(y, m, d);
            }
        } catch (RuntimeException e) {
            throw ApiError.finnotech("invalid birthdate");
        }
        if (date.plusYears(18).isAfter(LocalDate.now(ZoneOffset.UTC))) throw ApiError.bad("UnderLegalAgeException", "You must be 18 or older");
        return date.format(DateTimeFormatter.ISO_LOCAL_DATE) + "T00:00:00Z";
    }

    /** The Persian (Jalali) calendar date to the Gregorian one. */
    static int[] jalaliToGregorian(int jy, int jm, int jd) {
        jy += 1595;
        long days = -355668 + 365L * jy + (jy / 33) * 8L + ((jy % 33) + 3) / 4 + jd + (jm < 7 ? (jm - 1) * 31 : (jm - 7) * 30 + 186);
        long gy = 400 * (days / 146097);
        days %= 146097;
        if (days > 36524) {
            gy += 100 * (--days / 36524);
            days %= 36524;
            if (days >= 365) days++;
        }
        gy += 4 * (days / 1461);
        days %= 1461;
        if (days > 365) {
            gy += (days - 1) / 365;
            days = (days - 1) % 365;
        }
        long gd = days + 1;
        boolean leap = (gy % 4 == 0 && gy % 100 != 0) || gy % 400 == 0;
        int[] lengths = {0, 31, leap ? 29 : 28, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31};
        int gm = 0;
        while (gm < 13 && gd > lengths[gm]) gd -= lengths[gm++];
        return new int[]{(int) gy, gm, (int) gd};
    }
}
