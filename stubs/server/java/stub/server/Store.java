// Stand-in for the app's servers (REST gateway, static-file host): not the real service.
package stub.server;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * The identity side's state, in memory: accounts, sign-ups waiting for their SMS code, issued
 * tokens (JWTs signed with a key made at start), one-time codes and uploaded files.
 */
final class Store {

    /** How long an issued token is accepted. The app renews its token every 900 seconds. */
    static final long TOKEN_SECONDS = 24 * 3600;
    /** An expired token may still be renewed for this long. */
    static final long RENEW_GRACE_SECONDS = 7 * 24 * 3600;
    /** How long a typed code stays valid. */
    static final long CODE_MILLIS = 5 * 60 * 1000;

    /** A registered user. Profile fields use the keys of app.dto.profile.Profile. */
    static final class Account {
        final String id = UUID.randomUUID().toString();
        final String publicKey = randomHex(20);
        final String referralCode = randomCode(8);
        String mobileNumber;
        String passwordHash;
        String refererId;
        String twoStepMethod = "None";
        String baseToken = "IRT";
        String firstName, lastName, fatherName, nationalId, birthDate, email, phone, address, documentUrl;
        boolean emailVerified;
        boolean identificationConfirmed;
        /** Set by the operator's review of the uploaded document (StubServer.approveDocuments). */
        boolean documentsApproved;
        String deviceId;
        final List<Map<String, String>> bankAccounts = new ArrayList<>();
        final Map<String, String> notifications = new LinkedHashMap<>();

        /** The documents' review: NotVerified (none uploaded), Pending (uploaded) or Verified (approved). */
        String identityStatus() {
            if (documentUrl == null || documentUrl.isEmpty()) return "NotVerified";
            return identificationConfirmed && documentsApproved ? "Verified" : "Pending";
        }

        /** The identification step (national id, birth date and the provider's SMS code). */
        String identificationState() {
            return identificationConfirmed ? "Verified" : "NotVerified";
        }

        /** The JSON of app.dto.profile.Profile. */
        JsonObject profile() {
            JsonObject p = new JsonObject();
            p.addProperty("firstName", firstName == null ? "" : firstName);
            p.addProperty("lastName", lastName == null ? "" : lastName);
            p.addProperty("fatherName", fatherName == null ? "" : fatherName);
            p.addProperty("nationalId", nationalId == null ? "" : nationalId);
            p.addProperty("birthDate", birthDate == null ? "" : birthDate);
            p.addProperty("email", email == null ? "" : email);
            p.addProperty("phone", phone == null ? "" : phone);
            p.addProperty("address", address == null ? "" : address);
            p.addProperty("documentUrl", documentUrl);
            p.addProperty("identityStatus", identityStatus());
            p.addProperty("isEmailVerified", emailVerified);
            p.addProperty("referralCode", referralCode);
            return p;
        }
    }

    /** A sign-up waiting for its SMS code. */
    static final class PendingSignUp {
        String mobileNumber, passwordHash, refererCode;
        boolean mobileVerified;
    }

    /** An issued token. */
    static final class Session {
        String accountId;
        long expiresAt;
    }

    private static final class Code {
        String code;
        long expiresAt;
        boolean used;
    }

    /** An uploaded file. */
    static final class StoredFile {
        String contentType, name;
        byte[] bytes;
    }

    private static final SecureRandom RANDOM = new SecureRandom();

    final Map<String, Account> accountsById = new LinkedHashMap<>();
    final Map<String, Account> accountsByMobile = new HashMap<>();
    final Map<String, PendingSignUp> signUps = new HashMap<>();
    final Map<String, Session> sessions = new HashMap<>();
    final Map<String, StoredFile> files = new HashMap<>();
    private final Map<String, Code> codes = new HashMap<>();
    private final Map<String, String> lastCodes = new HashMap<>();
    private final byte[] jwtKey = new byte[32];
    private final Gson gson;

    Store(Gson gson) {
        this.gson = gson;
        RANDOM.nextBytes(jwtKey);
    }

    // ---- accounts ----------------------------------------------------------------------

    /**
     * The mobile number in one form, 09xxxxxxxxx: "+98", "0098" and "98" prefixes become "0".
     * Anything else is a BadRequestException.
     */
    static String normalizeMobile(String mobile) {
        if (mobile == null) throw ApiError.bad("BadRequestException", "The mobile number is missing");
        String m = mobile.replaceAll("[\\s-]", "");
        if (m.startsWith("+98")) m = "0" + m.substring(3);
        else if (m.startsWith("0098")) m = "0" + m.substring(4);
        else if (m.startsWith("98") && m.length() == 12) m = "0" + m.substring(2);
        else if (m.startsWith("9") && m.length() == 10) m = "0" + m;
        if (!m.matches("09\\d{9}")) throw ApiError.bad("BadRequestException", "Not a mobile number: " + mobile);
        return m;
    }

    Account accountByMobile(String mobile) {
        return accountsByMobile.get(normalizeMobile(mobile));
    }

    Account accountByReferralCode(String code) {
        if (code == null || code.isEmpty()) return null;
        for (Account a : accountsById.values()) if (a.referralCode.equalsIgnoreCase(code)) return a;
        return null;
    }

    Account accountByPublicKey(String publicKey) {
        for (Account a : accountsById.values()) if (a.publicKey.equals(publicKey)) return a;
        return null;
    }

    static String hash(String password) {
        try {
            byte[] d = MessageDigest.getInstance("SHA-256").digest(password.getBytes(StandardCharsets.UTF_8));
            return Base64.getEncoder().encodeToString(d);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** At least 8 characters with a letter and a digit, or a WeakCredentialsException. */
    static void checkPassword(String password) {
        if (password == null || password.length() < 8 || !password.matches(".*[A-Za-z].*") || !password.matches(".*\\d.*"))
            throw ApiError.bad("WeakCredentialsException", "The password needs 8 characters with letters and digits");
    }

    // ---- tokens --------------------------------------------------------------------------

    /**
     * Issues a JWT (HS256) carrying the claims the app reads (BaseToken, PublicKey,
     * IdentificationVerificationState) and records it as a session.
     */
    String issueToken(Account a) {
        long now = System.currentTimeMillis() / 1000;
        JsonObject header = new JsonObject();
        header.addProperty("alg", "HS256");
        header.addProperty("typ", "JWT");
        JsonObject claims = new JsonObject();
        claims.addProperty("sub", a.id);
        claims.addProperty("jti", UUID.randomUUID().toString());
        claims.addProperty("MobileNumber", a.mobileNumber);
        claims.addProperty("PublicKey", a.publicKey);
        claims.addProperty("BaseToken", a.baseToken);
        claims.addProperty("IdentificationVerificationState", a.identificationState());
        claims.addProperty("TwoStepVerificationMethod", a.twoStepMethod);
        claims.addProperty("iat", now);
        claims.addProperty("nbf", now);
        claims.addProperty("exp", now + TOKEN_SECONDS);
        Base64.Encoder enc = Base64.getUrlEncoder().withoutPadding();
        String unsigned = enc.encodeToString(gson.toJson(header).getBytes(StandardCharsets.UTF_8)) + "."
                + enc.encodeToString(gson.toJson(claims).getBytes(StandardCharsets.UTF_8));
        String token = unsigned + "." + enc.encodeToString(hmac(jwtKey, unsigned));
        Session s = new Session();
        s.accountId = a.id;
        s.expiresAt = (now + TOKEN_SECONDS) * 1000;
        sessions.put(token, s);
        return token;
    }

    /**
     * The account of an Authorization header value (with or without "Bearer "). Missing or unknown
     * tokens are 401 UnauthorizedException; an expired one is 401 InvalidSecurityTokenException,
     * unless renewing, which accepts it for a grace period.
     */
    Account authenticate(String authorization, boolean renewing) {
        String token = bareToken(authorization);
        if (token == null) throw new ApiError(401, "UnauthorizedException", "The Authorization header is missing");
        Session s = sessions.get(token);
        if (s == null || !validSignature(token)) throw new ApiError(401, "UnauthorizedException", "Unknown token");
        long now = System.currentTimeMillis();
        long limit = s.expiresAt + (renewing ? RENEW_GRACE_SECONDS * 1000 : 0);
        if (now > limit) throw new ApiError(401, "InvalidSecurityTokenException", "The token has expired");
        Account a = accountsById.get(s.accountId);
        if (a == null) throw new ApiError(401, "UnauthorizedException", "Unknown user");
        return a;
    }

    static String bareToken(String authorization) {
        if (authorization == null) return null;
        String t = authorization.trim();
        if (t.regionMatches(true, 0, "Bearer ", 0, 7)) t = t.substring(7).trim();
        return t.isEmpty() ? null : t;
    }

    private boolean validSignature(String token) {
        int dot = token.lastIndexOf('.');
        if (dot < 0) return false;
        byte[] expected = hmac(jwtKey, token.substring(0, dot));
        try {
            return MessageDigest.isEqual(expected, Base64.getUrlDecoder().decode(token.substring(dot + 1)));
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    static byte[] hmac(byte[] key, String data) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(key, "HmacSHA256"));
            return mac.doFinal(data.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- one-time codes ------------------------------------------------------------------

    /**
     * Makes a code for purpose+key and "sends" it to the destination by printing it on standard
     * output. SMS codes have 5 digits, email codes 6.
     */
    String sendCode(String purpose, String key, String destination, boolean email) {
        int digits = email ? 6 : 5;
        int bound = email ? 1_000_000 : 100_000;
        String code = String.format("%0" + digits + "d", RANDOM.nextInt(bound / 10 * 9) + bound / 10);
        Code c = new Code();
        c.code = code;
        c.expiresAt = System.currentTimeMillis() + CODE_MILLIS;
        codes.put(purpose + ":" + key, c);
        lastCodes.put(destination, code);
        System.out.println((email ? "Email code for " : "SMS code for ") + destination + ": " + code);
        return code;
    }

    /** Sends a code by the account's two-step method: email when that is Email, SMS otherwise. */
    String sendCodeByMethod(String purpose, String key, Account a) {
        boolean email = "Email".equals(a.twoStepMethod) && a.email != null;
        return sendCode(purpose, key, email ? a.email : a.mobileNumber, email);
    }

    /**
     * Checks a code. Returns null when it matches (and marks it used if consume), otherwise the
     * reason: "missing", "expired", "used" or "wrong".
     */
    String checkCode(String purpose, String key, String code, boolean consume) {
        Code c = codes.get(purpose + ":" + key);
        if (c == null) return "missing";
        if (c.used) return "used";
        if (System.currentTimeMillis() > c.expiresAt) return "expired";
        if (code == null || !c.code.equals(code.trim())) return "wrong";
        if (consume) c.used = true;
        return null;
    }

    /** checkCode that answers a failure with BadVerificationCodeException. */
    void requireCode(String purpose, String key, String code, boolean consume) {
        String failure = checkCode(purpose, key, code, consume);
        if (failure != null)
            throw ApiError.bad("BadVerificationCodeException", "The verification code is " + failure);
    }

    /** The last code sent to a mobile number or an email address, or null. */
    String lastCode(String destination) {
        String code = lastCodes.get(destination);
        if (code == null) {
            try {
                code = lastCodes.get(normalizeMobile(destination));
            } catch (ApiError ignored) {
                // not a mobile number
            }
        }
        return code;
    }

    /** Prints an account notification (by SMS) when the account has switched that log type on. */
    void notify(Account a, String logType, String text) {
        if (a != null && a.notifications.containsKey(logType))
            System.out.println("SMS to " + a.mobileNumber + ": " + text);
    }

    // ---- helpers -------------------------------------------------------------------------

    static String randomHex(int bytes) {
        byte[] b = new byte[bytes];
        RANDOM.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    static String randomCode(int length) {
        String chars = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < length; i++) sb.append(chars.charAt(RANDOM.nextInt(chars.length())));
        return sb.toString();
    }

    static String randomFrom(String alphabet, int length) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < length; i++) sb.append(alphabet.charAt(RANDOM.nextInt(alphabet.length())));
        return sb.toString();
    }
}
