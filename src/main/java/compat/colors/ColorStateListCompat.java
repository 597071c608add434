/*
 * Resolves color state lists on any API level. From API 23 the framework call is used directly;
 * below that, lists inflated from XML are cached per Context and resource id. A cached entry is
 * returned only while the Context's current Configuration equals the one recorded at storage;
 * otherwise it is dropped and inflated again. The cache is guarded by cacheLock and keyed weakly
 * by Context, so entries go away once the Context is collected.
 */
package compat.colors;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.Log;
import android.util.SparseArray;
import android.util.TypedValue;

import androidx.appcompat.widget.ResourceManagerInternal;

import androidx.core.content.res.ColorStateListInflaterCompat;

import java.util.WeakHashMap;

@SuppressLint("RestrictedAPI")
public final class ColorStateListCompat {

    /**
     * Holds one TypedValue per thread, reused across lookups. getValue overwrites it, so it must
     * not be kept past a single call.
     */
    public static final ThreadLocal<TypedValue> typedValueCache = new ThreadLocal<>();

    public static final WeakHashMap<Context, SparseArray<CachedColorStateList>>
            colorStateListCache = new WeakHashMap<>(0);

    public static final Object cacheLock = new Object();

    public static class CachedColorStateList {
        /**
         * The Configuration at cache time. A lookup under any other Configuration, for example
         * after a locale change, evicts the entry.
         */
        public final Configuration configuration;
        public final ColorStateList colorStateList;

        public CachedColorStateList(
                ColorStateList colorStateListPreL,
                Configuration configuration) {
            this.colorStateList = colorStateListPreL;
            this.configuration = configuration;
        }
    }


    /**
     * Lookup and insertion take cacheLock separately, and inflation runs outside the lock, so two
     * threads may inflate the same id at once; the later append then replaces the earlier entry.
     */
    public static ColorStateList getColorStateList2(Context context, int resId) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return context.getColorStateList(resId);
        }

        ColorStateList entry = null;
        synchronized (cacheLock) {
            // 首先，获取给定上下文的 SparseArray 的缓存颜色状态列表
            final SparseArray<CachedColorStateList> entries = colorStateListCache.get(context);
            // A missing or empty array skips the lookup. Entries are removed one at a time, so an
            // array can become empty and still stay in the map.
            if (entries != null && entries.size() > 0) {
                final CachedColorStateList cached = entries.get(resId);

                if (cached != null) {
                    // 如果我们有一个 SparseArray 和一个缓存的条目
                    // 然后检查我们的配置是否与当前配置匹配
                    if (cached.configuration.equals(context.getResources().getConfiguration())) {
                        entry = cached.colorStateList;
                    } else {
                        // 配置已更改，因此从缓存中移除条目
                        entries.remove(resId);
                    }
                }
            }
        }

        if (entry != null) {
            return entry;
        }

        final Resources resources = context.getResources();
        final TypedValue value = getTypedValue();
        // resolveRefs is true, so references are followed and a color that points at another
        // resource is judged by the final value's type.
        resources.getValue(resId, value, true);
        boolean isColorInt = value.type >= TypedValue.TYPE_FIRST_COLOR_INT
                && value.type <= TypedValue.TYPE_LAST_COLOR_INT;

        // 如果不是颜色值，则尝试从 XML 扩展颜色状态列表。
        ColorStateList stateList = null;
        // Plain color integers are neither inflated nor cached here; they fall through to the
        // framework call at the end.
        if (!isColorInt) {
            final Resources res2 = context.getResources();
            final XmlResourceParser xml = res2.getXml(resId);
            try {
                // Inflating with the context's theme lets theme attributes in the XML resolve. The
                // parser is closed in finally whether or not inflation succeeds.
                stateList = ColorStateListInflaterCompat.createFromXml(res2, xml, context.getTheme());
            } catch (Exception e) {
                // 如果我们无法膨胀 ColorStateList，我们仍然希望保留它以供框架“编译”
                Log.e("AppCompatResources", "Failed to inflate ColorStateList, leaving it to the framework", e);
            } finally {
                xml.close();
            }
        }

        if (stateList != null) {
            // 如果我们有一个颜色状态列表，我们会将其添加到缓存中。

            synchronized (cacheLock) {

                SparseArray<CachedColorStateList> entries = colorStateListCache.get(context);
                if (entries == null) {
                    entries = new SparseArray<>();
                    colorStateListCache.put(context, entries);
                }

                // append replaces any entry already stored under resId, so the latest inflation
                // and its Configuration win.
                entries.append(
                        resId,
                        new CachedColorStateList(stateList, context.getResources().getConfiguration()));
            }
            return stateList;
        }
        // Reached for color integers and failed inflations, leaving the framework to build the
        // list itself.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                ? context.getColorStateList(resId)
                : context.getResources().getColorStateList(resId);
    }

    /**
     * Creates this thread's TypedValue on first use and returns the same object on every later
     * call from that thread.
     */
    private static TypedValue getTypedValue() {
        TypedValue typedValue = typedValueCache.get();
        if (typedValue == null) {
            typedValue = new TypedValue();
            typedValueCache.set(typedValue);
        }
        return typedValue;
    }

    public ColorStateListCompat(){}

    /**
     * Delegates entirely to ResourceManagerInternal.get(), with no caching or version check in
     * this class.
     */
    @SuppressLint("RestrictedApi")
    public static Drawable getDrawable(Context context, int res) {
        return ResourceManagerInternal.get().getDrawable(context, res);
    }
}
