#!/usr/bin/env bash
# Maven puts no AAR on a class path and Android's R classes come from resource linking, so this
# step does by hand what the Android build tools do:
#  1. unpacks every AAR copied to $OUT/deps and merges its classes, with the plain jars, into
#     $OUT/android-libs.jar (the app module's class path for AndroidX and Compose);
#  2. links the app's res/ with the AARs' res/ by Debian's aapt into R classes ($OUT/gen) and a
#     resource package ($OUT/resources.ap_);
#  3. writes the test_config.properties through which Robolectric finds the manifest and resources.
set -euo pipefail
OUT=$(mkdir -p "$1" && cd "$1" && pwd)
MAIN=$(cd "$2" && pwd)
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
rm -rf "$OUT/aar" "$OUT/merged" "$OUT/gen" && mkdir -p "$OUT/aar" "$OUT/merged" "$OUT/gen"

res_args=() packages=()
for dep in "$OUT"/deps/*; do
    name=$(basename "$dep")
    if [[ $dep == *.aar ]]; then
        dir="$OUT/aar/${name%.aar}"
        unzip -q -o "$dep" classes.jar 'res/*' AndroidManifest.xml -d "$dir" 2>/dev/null || true
        if [ -f "$dir/classes.jar" ]; then unzip -q -o "$dir/classes.jar" -d "$OUT/merged"; fi
        if [ -d "$dir/res" ]; then
            # API 29's framework resources do not know android:lStar (API 31).
            { grep -rl 'android:lStar' "$dir/res" || true; } | xargs -r sed -i -e '/<attr name="android:lStar"/d' -e 's/ android:lStar="[^"]*"//g'
            # A framework attribute re-declared with a format is refused as already defined.
            { grep -rl '<attr format="[^"]*" name="android:' "$dir/res" || true; } | xargs -r sed -i 's#<attr format="[^"]*" name="android:#<attr name="android:#g'
            # Debian's aapt knows only the long form of an id item.
            { grep -rl '<id name=' "$dir/res" || true; } | xargs -r sed -i 's#<id name="\([^"]*\)"\s*/>#<item type="id" name="\1"/>#g'
            # Debian's aapt knows no <macro> (aapt2's): each @macro/ reference takes the macro's value.
            { grep -rhoP '<macro name="[^"]+">[^<]*</macro>' "$dir/res" || true; } \
                | perl -ne 'print "$1\t$2\n" if /<macro name="([^"]+)">([^<]*)<\/macro>/' > "$dir/macros.txt"
            if [ -s "$dir/macros.txt" ]; then
                grep -rl '<macro \|@macro/' "$dir/res" | MACROS="$dir/macros.txt" xargs -r perl -pi -e \
                    'BEGIN { open my $f, "<", $ENV{MACROS}; while (<$f>) { chomp; my ($k, $v) = split /\t/, $_, 2; $m{$k} = $v } }
                     s/^\s*<macro name="[^"]+">[^<]*<\/macro>\s*$//; s/\@macro\/([\w.]+)/$m{$1}/g'
            fi
            # Resources for API levels above the framework's 29 cannot link against it; @id/ names a
            # layout id that another layout declares, which aapt links only in the long form @+id/.
            find "$dir/res" -maxdepth 1 -type d -regextype posix-extended -regex '.*-v(3[0-9])' -exec rm -rf {} +
            { grep -rl '"@id/' "$dir/res" --include='*.xml' | grep '/layout' || true; } | xargs -r sed -i 's#"@id/#"@+id/#g'
            # aapt takes a percentage dimension only as an item of format fraction.
            { grep -rl '<dimen name="[^"]*">[0-9.]*%</dimen>' "$dir/res" || true; } | xargs -r sed -i 's#<dimen name="\([^"]*\)">\([0-9.]*%\)</dimen>#<item type="dimen" format="fraction" name="\1">\2</item>#g'
            res_args+=(-S "$dir/res")
            packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
        fi
    else
        unzip -q -o "$dep" -d "$OUT/merged"
    fi
done
rm -rf "$OUT/android-libs.jar" "$OUT"/merged/META-INF/versions "$OUT"/merged/module-info.class
(cd "$OUT/merged" && jar cf "$OUT/android-libs.jar" .)

extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors \
    -M "$MAIN/AndroidManifest.xml" -S "$MAIN/res" "${res_args[@]}" \
    --extra-packages "$extra" -I "$FRAMEWORK" -J "$OUT/gen" -F "$OUT/resources.ap_"

# ColorStateListInflaterCompat reads android:lStar, which API 29's framework lacks and which the
# step above removed: it reads the library's own lStar attribute in its place.
grep -rl 'int ColorStateListItem_lStar = ' "$OUT/gen" | xargs -r sed -i \
    's/^\(\s*\)public static final int ColorStateListItem_lStar = \([0-9]*\);/&\n\1public static final int ColorStateListItem_android_lStar = \2;/'

mkdir -p "$OUT/test-config/com/android/tools"
cat > "$OUT/test-config/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$MAIN/AndroidManifest.xml
android_resource_apk=$OUT/resources.ap_
android_custom_package=com.veldelix.analizmakinesi
PROPS

# BuildConfig, as the Android build writes it.
cat > "$OUT/gen/com/veldelix/analizmakinesi/BuildConfig.java" <<JAVA
package com.veldelix.analizmakinesi;

public final class BuildConfig {
    public static final boolean DEBUG = true;
    public static final String APPLICATION_ID = "com.veldelix.analizmakinesi";
    public static final String BUILD_TYPE = "debug";
    public static final int VERSION_CODE = 1;
    public static final String VERSION_NAME = "$(sed -n 's/.*android:versionName="\([^"]*\)".*/\1/p' "$MAIN/AndroidManifest.xml")";
}
JAVA
