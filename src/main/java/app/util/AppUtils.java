/*
 * Static helpers for number text, dates, signing and small UI tasks. The numeric helpers parse
 * with BigDecimal, adjust or cut the scale, strip trailing zeros and pass the result through
 * formatWithSeparators. Their output therefore carries thousands commas and must go through
 * removeCommas before it is parsed again. The date helpers read a UTC timestamp and return a
 * Persian date and a Tehran clock time, falling back to the input or to blanks when parsing fails.
 * restartToAuth and exitApp depend on NeelApp.instance and WalletActivity.instance being set.
 */
package app.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.security.SecureRandom;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.StringTokenizer;
import java.util.TimeZone;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import androidx.core.content.res.ResourcesCompat;

import adapters.BalanceSource;
import calendar.PersianDate;
import market.neel.app.NeelApp;
import market.neel.app.R;
import market.neel.app.ui.auth.AuthActivity;
import app.api.ApiHolder;
import market.neel.app.ui.wallet.WalletActivity;

import com.tapadoo.alerter.Alert;
import com.tapadoo.alerter.Alerter;

public class AppUtils {

    /**
     * Adds one whole unit to a plain decimal string, treating null or empty as zero. For
     * "12.34567" with stringDecimal 0, the sum 13.34567 is under 100, so four places are kept and
     * the result is "13.3456"; "1500" gives "1,501". Commas or letters make the BigDecimal
     * constructor throw NumberFormatException.
     */
    public static String addOneUnit(String text, int stringDecimal){
        BigDecimal decimal;
        if(text == null || text.equals(""))
            decimal = new BigDecimal("0");
        else
            decimal = new BigDecimal(text);

        decimal = decimal.add(new BigDecimal(1));
        Log.i("AddOneUnit", "value decimal : " + decimal.toPlainString());

        // A stringDecimal of 0 means four places below 100 and whole numbers from 100 up; any
        // other value is used as is. FLOOR drops extra digits and never rounds up.
        decimal = decimal.setScale(stringDecimal == 0  &&  decimal.compareTo(new BigDecimal(100)) < 0 ? 4 : stringDecimal, RoundingMode.FLOOR);
        text = decimal.stripTrailingZeros().toPlainString();
        text = AppUtils.formatWithSeparators(text);

        Log.i("AddOneUnit", "final value str : " + text);

        return text;
    }

    public static String subtractOneUnit(String text, int stringDecimal){
        BigDecimal decimal;
        if(text == null || text.equals(""))
            decimal = new BigDecimal("0");
        else
            decimal = new BigDecimal(text);

        // Values of one or less are not reduced, so subtraction never reaches zero or below. The
        // input then comes back untouched and unformatted, including null or empty text.
        if(decimal.compareTo(new BigDecimal(1)) <= 0)
            return text;

        decimal = decimal.subtract(new BigDecimal(1));
        Log.i("AddOneUnit", "value decimal : " + decimal.toPlainString());

        decimal = decimal.setScale(stringDecimal == 0  &&  decimal.compareTo(new BigDecimal(100)) < 0 ? 4 : stringDecimal, RoundingMode.FLOOR);
        text = decimal.stripTrailingZeros().toPlainString();
        text = AppUtils.formatWithSeparators(text);

        Log.i("AddOneUnit", "final value str : " + text);

        return text;
    }

    /**
     * Parses a UTC timestamp of the form yyyy-MM-dd'T'HH:mm:ss'Z' without milliseconds and returns
     * the PersianDate year, month and day joined with slashes. A string that does not match is
     * returned as given.
     */
    public static String toTehranDate(String sDate){
        SimpleDateFormat utcFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
        utcFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        try {
            Date parsedDate = utcFormat.parse(sDate);
            TimeZone tehranTimeZone = TimeZone.getTimeZone("Asia/Tehran");
            SimpleDateFormat tehranFormat = new SimpleDateFormat("HH:mm:ss");
            tehranFormat.setTimeZone(tehranTimeZone);
            String time= tehranFormat.format(parsedDate);

            PersianDate pDate = new PersianDate(parsedDate);
            String dateTime = pDate.persianYear + "/" + pDate.persianMonth + "/" + pDate.persianDay ;
            return dateTime;
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return sDate;
    }

    /**
     * Deletes every comma, undoing the grouping from formatWithSeparators so the text parses as a
     * number again; origin must be non-null.
     */
    public static String removeCommas(String origin){
        String result = origin;

        if(result.contains(","))
            result = result.replace(",", "");

        return result;
    }

    /**
     * A null or zero value gives "0". Otherwise the value is floored to stringDecimal places,
     * stripped of trailing zeros and comma-grouped, so 1234.5678 at 2 places becomes "1,234.56".
     * FLOOR moves negatives away from zero: -1.235 becomes -1.24.
     */
    public static String floorDecimal(BigDecimal en, int stringDecimal){
        if(en == null) {
            return "0";
        }

        if(en.compareTo(new BigDecimal("0")) == 0) {
            return "0";
        }

        BigDecimal decimal = en.setScale(stringDecimal, RoundingMode.FLOOR);

        Log.i("DecimalTag", "after floor -> toPlainString() : " + decimal.toPlainString());
        String finalValue =  formatWithSeparators(decimal.stripTrailingZeros().toPlainString());


        return finalValue;
    }

    /**
     * Uses BigDecimal.valueOf, which takes the double's shortest decimal form, and
     * RoundingMode.DOWN, which cuts toward zero, so -1.235 at two places gives "-1.23". NaN or
     * infinity make valueOf throw.
     */
    public static String floorToString(double number, int precision){
        BigDecimal en = BigDecimal.valueOf(number);

        if(en.compareTo(new BigDecimal("0")) == 0)
            return "0";

        BigDecimal decimal = en.setScale(precision, RoundingMode.DOWN);

        Log.i("DecimalTag", "after floor -> toPlainString() : " + decimal.toPlainString());
        String finalValue =  formatWithSeparators(decimal.stripTrailingZeros().toPlainString());


        return finalValue;
    }

    /**
     * Returns "0" for null, empty or zero text, and "0.000" also counts as zero because compareTo
     * ignores scale. Other text must be a plain number without commas.
     */
    public static String floorDecimalString(String text, int stringDecimal){

        Log.i("DecimalTag", "----------------------------- " + text + " -----------------------------");

        if(text == null || text.equals("")) {
            return "0";
        }

        BigDecimal decimal = new BigDecimal(text);

        if(decimal.compareTo(new BigDecimal("0")) == 0) {
            return "0";
        }

        decimal = decimal.setScale(stringDecimal, RoundingMode.FLOOR);

        Log.i("DecimalTag", "after floor -> toPlainString() : " + decimal.toPlainString());
        String finalValue =  formatWithSeparators(decimal.stripTrailingZeros().toPlainString());


        return finalValue;
    }

    /**
     * When dst is "IRT" and volume is below 100, the precision of src is used; in every other case
     * the precision of dst is used. For example, volume 50 picks src and volume 100 picks dst. dst
     * must be non-null.
     */
    public static int pairDecimals(String src, String dst, double volume, BalanceSource balanceSource) {

        BigDecimal decimalVol = new BigDecimal(volume);
        if(decimalVol.compareTo(new BigDecimal("100.0")) < 0 && dst.equals("IRT")){
            return balanceSource.getPrecision(src);
        }else
            return balanceSource.getPrecision(dst);
    }

    /**
     * The ratio times 100 is printed with three places in English digits and then the last digit
     * is cut. For example, 0.012349 becomes "1.235" and then "1.23%", and -0.0123 becomes
     * "-1.23%".
     */
    public static String formatChangePercentage(double changePercent) {
        String finalChangesPercentage;

        Log.i("PairsAdapter", "----------------------------------------------------");
        Log.i("ChangesPercentage", "Changes Percentage : " + changePercent * 100);

        String s = String.format(Locale.ENGLISH, "%.3f", changePercent * 100);
        finalChangesPercentage =  s.substring(0, s.length() - 1);

        Log.i("ChangesPercentage", "finalChangesPercentage : " + finalChangesPercentage);

        return finalChangesPercentage + "%";
    }

    /**
     * Each of the stringSize characters is drawn independently by SecureRandom from 26 lowercase
     * letters and 10 digits. Size 0 gives an empty string; a negative size makes StringBuilder
     * throw.
     */
    public static String randomAlphanumeric(int stringSize) {
        String AlphaNumericString = "qwertyuiopa0123456789sdfghjklzxcvbnm";

        // create StringBuilder sized to the requested length
        StringBuilder sb = new StringBuilder(stringSize);

        SecureRandom random = new SecureRandom();

        for (int i = 0; i < stringSize; i++) {

            // generate a random number between
            // 0 to AlphaNumericString variable length
            int index
                    = random.nextInt(AlphaNumericString.length());

            // add Character one by one in end of sb
            sb.append(AlphaNumericString
                    .charAt(index));
        }

        return sb.toString();
    }

    public static HashMap<String, String> createSignedNonce() {
        // The nonce is 20 random characters followed by Date.toString with spaces removed, then
        // Base64-encoded without line breaks. The HMAC-SHA256 signature is computed over those
        // Base64 bytes, not over the raw text.
        String nonce = AppUtils.randomAlphanumeric(20) + Calendar.getInstance().getTime().toString().replaceAll(" ", "");
        nonce = Base64.encodeToString(nonce.getBytes(), Base64.NO_WRAP);
        String signature = null;

        HashMap<String, String> data = new HashMap<String, String>();

        try {
            String secret = "YOUR_SIGNING_SECRET";
            Mac sha256_HMAC = Mac.getInstance("HmacSHA256");
            SecretKeySpec secret_key = new SecretKeySpec(secret.getBytes("UTF-8"), sha256_HMAC.getAlgorithm());
            sha256_HMAC.init(secret_key);

            signature = Base64.encodeToString(sha256_HMAC.doFinal(nonce.getBytes()), Base64.NO_WRAP);
            // Both entries are added only after signing succeeds, so any exception leaves the
            // caller with an empty map rather than a nonce without a signature.
            data.put("NONCE", nonce);
            data.put("SIGNATURE", signature);
        }catch (Exception e){
            e.printStackTrace();
        }

        return data;
    }

    /**
     * Groups the integer part in threes from the right and appends any fractional part unchanged,
     * so "1234567.89" becomes "1,234,567.89".
     */
    public static String formatWithSeparators(String text){

        //قطعه کردن عدد به عدد اعشار و عدد صحیح
        if(text == null || text.equals(""))//شرط برای این هست که اگه مقدار عدد خالی باشد پردازش متوقف میشود و علامت خطا و هنگ نکردن برنامه بر طرف می شود
            return "";
        // StringTokenizer skips empty pieces and only the first two are used. "12." therefore
        // stays one token, and anything after a second dot is dropped: "1.2.3" gives "1.2".
        StringTokenizer token = new StringTokenizer(text, ".");
        String Integer = "";
        String Float = "";
        if(token.countTokens() >1)//کار این تابع قطعه کردن در کاراکترهای جدا شده با نقطه میباشد.
        {
            Integer = token.nextToken();//عدد صحیح در اینجا دخیره میشود
            Float = token.nextToken();//اعداد اعشاری در اینجا ذخیره میشوند
        }else Integer = text;

        String result = "";
        int sep = 0;
        int begin = Integer.length() - 1;
        // Character 46 is '.', reached for input such as "12." that ends in a dot. The dot is set
        // aside so that the loop groups only the digits before it.
        if((int)Integer.charAt(Integer.length() - 1) == 46){//در صورتی که انتهای معدد صحیح دارای نقطه باشد باید بر طرف شود برای اینکهنتیجه نهایی بتواند با خواهد محاسبه شود
            begin--;
            result = ".";
        }
        for(int i = begin; i >=0; i--){
            // No comma goes directly after a leading minus: for "-123" the count reaches three at
            // the '-', so the result stays "-123".
            if(sep == 3 && Integer.charAt(i) != '-'){// شرط سه تایی کردن اعدد با ویرگول
                sep = 0;
                result = ","+result;
            }
            result = Integer.charAt(i) + result;
            sep++;
        }

        //به پردازش اعداد اعشاری میرسیم
        if(Float.length()> 0)
            result = result + "." + Float;

        return result;
    }

    public static void hideKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        //Find the currently focused view, so we can grab the correct window token from it.
        View view = activity.getCurrentFocus();
        //If no view currently has focus, create a new one, just so we can grab a window token from it
        if (view == null) {
            view = new View(activity);
        }
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Shifts the current time by the given hours, going back for negative values, and formats it
     * in UTC with milliseconds. This is the same pattern that splitTehranDateTime and
     * toTehranDateTime parse.
     */
    public static String utcTimestampAfterHours(int hours){
        Calendar calendar = Calendar.getInstance();
        Date now = new Date();
        calendar.setTime(now);

        SimpleDateFormat utcFmt = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.ENGLISH);
        utcFmt.setTimeZone(TimeZone.getTimeZone("UTC"));

        calendar.add(Calendar.HOUR_OF_DAY, hours);
        return utcFmt.format(calendar.getTime());
    }

    public static void copyToClipboard(Context context, String label, String data){
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText(label, data);
        clipboard.setPrimaryClip(clip);
    }

    /**
     * navigateToList is set before startActivity, so it is in place before the new activity
     * starts. WalletActivity.instance must be non-null, or the finish call throws.
     */
    public static void restartToAuth(){
        Context ctx = NeelApp.instance.getApplicationContext();
        AuthActivity.navigateToList = true;
        // FLAG_ACTIVITY_NEW_TASK is required because the start call is made from the application
        // context rather than an activity.
        Intent intent = new Intent(ctx, AuthActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ctx.startActivity(intent);
        WalletActivity.instance.finish();
    }

    /**
     * Signs out from the exit sheet: the session ("Login", the token) and the cached coins and
     * assets are dropped, and the sign-in screen replaces the wallet (restartToAuth).
     * WalletActivity.instance must be non-null here.
     */
    public static void exitApp(){
        ApiHolder repository = WalletActivity.instance.walletViewModel.repository;
        repository.setLoggedIn(false);
        repository.saveToken("");
        repository.assetDao.deleteAll();
        repository.coinDao.deleteAll();
        restartToAuth();
    }

    public static Typeface getSansTypeface(Context context){
        return ResourcesCompat.getFont(context, R.font.sans);
    }

    public static Typeface getSansSerifTypeface(){
        return Typeface.create("sans-serif", Typeface.NORMAL);
    }


    /**
     * Returns the Persian date and the Tehran HH:mm:ss time as two elements. Input without the
     * .SSS part fails to parse, and then both elements stay empty strings.
     */
    public static String[] splitTehranDateTime(String sDate){
        String[] datesTime = { "", ""};

        SimpleDateFormat utcFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.ENGLISH);
        utcFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        try {
            Date parsedDate = utcFormat.parse(sDate);
            TimeZone tehranTimeZone = TimeZone.getTimeZone("Asia/Tehran");
            SimpleDateFormat tehranFormat = new SimpleDateFormat("HH:mm:ss", Locale.ENGLISH);
            tehranFormat.setTimeZone(tehranTimeZone);
            String time= tehranFormat.format(parsedDate);

            PersianDate pDate = new PersianDate(parsedDate);
            String dateTime = pDate.persianYear + "/" + pDate.persianMonth + "/" + pDate.persianDay ;

            datesTime[0] = dateTime;
            datesTime[1] = time;

        } catch (ParseException e) {
            e.printStackTrace();
        }

        return datesTime;
    }

    /**
     * Same conversion as splitTehranDateTime, joined by a space; if parsing fails, the input is
     * returned unchanged.
     */
    public static String toTehranDateTime(String sDate){
        SimpleDateFormat utcFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.ENGLISH);
        utcFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        try {
            Date parsedDate = utcFormat.parse(sDate);
            TimeZone tehranTimeZone = TimeZone.getTimeZone("Asia/Tehran");
            SimpleDateFormat tehranFormat = new SimpleDateFormat("HH:mm:ss", Locale.ENGLISH);
            tehranFormat.setTimeZone(tehranTimeZone);
            String time= tehranFormat.format(parsedDate);

            PersianDate pDate = new PersianDate(parsedDate);
            String dateTime = pDate.persianYear + "/" + pDate.persianMonth + "/" + pDate.persianDay ;
            return dateTime + " " + time;
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return sDate;
    }

    /**
     * Shows the copy-success layout in a dialog that outside touches do not close, then closes it
     * on the main thread 1500 ms later.
     */
    public static void showCopySuccessDialog(Context context){
        final Dialog dialog = new Dialog(context);
        dialog.setContentView(R.layout.successful_copy);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setWindowAnimations(R.style.CopySuccessfulDialogStyle);
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().getAttributes().dimAmount = 0.7f;

        dialog.show();

        Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The dialog may already have been closed, for example by the back key, so dismiss
                // runs only while it is still showing.
                if(dialog.isShowing())
                    dialog.dismiss();
            }
        }, 1500);
    }

    /**
     * A null activity is ignored. isError selects red, otherwise green, and the same resource id
     * is passed to b and to setIcon. Each Alert setter runs only while the Alerter's a field is
     * non-null, and e is called last.
     */
    public static void showAlert(Activity context, String text, long duration, boolean isError) {
        if(context == null)
            return;

        final int color = isError ? R.color.red : R.color.green;
        Alerter alert = Alerter.a(context);
        alert.b(color);
        Alert v = alert.a;
        if (v != null) {
            v.setTextAppearance(R.style.Alert_Text);
        }

        alert.c(R.anim.alerter_slide_in_from_top);
        alert.d(R.anim.alerter_slide_out_to_top);
        Alerter alerter = alert;
        Typeface sans = ResourcesCompat.getFont(context, R.font.sans);
        Alert v2 = alerter.a;
        if (v2 != null) {
            v2.setTextTypeface(sans);
        }

        Alerter alerter2 = alerter;
        Alert v3 = alerter2.a;
        if (v3 != null) {
            v3.setText(text);
        }

        Alerter display = alerter2;
        Alert v4 = display.a;
        if (v4 != null) {
            v4.setContentGravity(Gravity.CENTER);
        }
        Alert v5 = display.a;
        if (v5 != null) {
            v5.setDuration$alerter_release(duration);
        }
        Alert v6 = display.a;
        if (v6 != null) {
            v6.setIcon(color);
        }
        Alert v7 = display.a;
        if (v7 != null) {
            v7.setIconColorFilter(0);
        }
        display.e();
    }

    /**
     * Behaves as showAlert with the duration fixed at 1000.
     */
    public static void showAlertDefault(Activity context, String text, boolean isError) {
        if(context == null)
            return;

        final int color = isError ? R.color.red : R.color.green;
        Alerter alert = Alerter.a(context);
        alert.b(color);
        Alert v = alert.a;
        if (v != null) {
            v.setTextAppearance(R.style.Alert_Text);
        }

        alert.c(R.anim.alerter_slide_in_from_top);
        alert.d(R.anim.alerter_slide_out_to_top);
        Alerter alerter = alert;
        Typeface sans = ResourcesCompat.getFont(context, R.font.sans);
        Alert v2 = alerter.a;
        if (v2 != null) {
            v2.setTextTypeface(sans);
        }

        Alerter alerter2 = alerter;
        Alert v3 = alerter2.a;
        if (v3 != null) {
            v3.setText(text);
        }

        Alerter display = alerter2;
        Alert v4 = display.a;
        if (v4 != null) {
            v4.setContentGravity(Gravity.CENTER);
        }
        Alert v5 = display.a;
        if (v5 != null) {
            v5.setDuration$alerter_release(1000L);
        }
        Alert v6 = display.a;
        if (v6 != null) {
            v6.setIcon(color);
        }
        Alert v7 = display.a;
        if (v7 != null) {
            v7.setIconColorFilter(0);
        }
        display.e();
    }
}
