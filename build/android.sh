#!/usr/bin/env bash
# Unpacks the AARs that Maven copied to target/aar (their classes go on the compile and test class
# paths through target/classes and target/test-classes), then makes R (market.neel.app.R and one R
# for each library package) and the resource package that Robolectric loads, with Debian's aapt,
# from the app's res/ and the AARs' res/ (aapt2, from Debian's aapt package).
set -euo pipefail
base=$(cd "$(dirname "$0")/.." && pwd)
target="$base/target"
framework=/usr/share/android-framework-res/framework-res.apk
gen="$target/generated-sources/r"
mkdir -p "$target"
# One run at a time: the build and build/left-out-errors.sh may run together.
if [ -z "${ANDROID_SH_LOCKED:-}" ]; then
    exec 9>"$target/.android.lock"
    flock 9
fi

for aar in "$target"/aar/*.aar; do
    dir="${aar%.aar}"
    [ -d "$dir" ] && continue
    unzip -q -o "$aar" 'classes.jar' 'res/*' 'AndroidManifest.xml' -d "$dir" 2>/dev/null || true
    case "$(basename "$dir")" in
        monitor|espresso-idling-resource) classes="$target/test-classes" ;;
        *) classes="$target/classes" ;;
    esac
    mkdir -p "$classes"
    [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d "$classes" -x 'META-INF/*' 2>/dev/null
done

# Each res/ is compiled on its own; the app's is linked last so that it overrides the libraries'.
compiled="$target/aapt2" && rm -rf "$compiled" && mkdir -p "$compiled"
res_args=()
packages=()
for aar in "$target"/aar/*.aar; do
    dir="${aar%.aar}"
    name=$(basename "$dir")
    case "$name" in monitor|espresso-idling-resource) continue ;; esac
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        aapt2 compile --dir "$dir/res" -o "$compiled/$name.zip"
        res_args+=(-R "$compiled/$name.zip")
    fi
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
    [ -n "$pkg" ] && packages+=("$pkg")
done
aapt2 compile --dir "$base/src/main/res" -o "$compiled/app.zip"
res_args+=(-R "$compiled/app.zip")
extra=$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd: -)

fresh="$compiled/r" && mkdir -p "$fresh"
aapt2 link --auto-add-overlay --manifest "$base/src/main/AndroidManifest.xml" \
    -I "$framework" "${res_args[@]}" --java "$fresh" --extra-packages "$extra" \
    -o "$target/resources.ap_"
# R files are replaced only where they changed, so a compile reading them is not disturbed.
(cd "$fresh" && find . -name R.java) | while read -r file; do
    if ! cmp -s "$fresh/$file" "$gen/$file"; then
        mkdir -p "$(dirname "$gen/$file")" && cp "$fresh/$file" "$gen/$file"
    fi
done

# Where Robolectric finds the manifest and the resource package (binary resources mode).
config="$target/test-classes/com/android/tools"
mkdir -p "$config"
cat > "$config/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=market.neel.app
PROPS
