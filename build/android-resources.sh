#!/usr/bin/env bash
# Run by Maven at generate-sources. Maven puts no AAR on a class path, so this unzips the AARs
# that dependency:copy-dependencies left in target/aar/main and target/aar/test: their classes
# into target/classes (test-only ones into target/test-classes), their res beside the app's.
# Debian's aapt then makes R.java (the app's and each library's) and the resource apk, and
# Robolectric is told where they are through test_config.properties.
set -euo pipefail
cd "$(dirname "$0")/.."
t=target
rm -rf "$t/aar-unzipped" "$t/generated-sources/r"
mkdir -p "$t/aar-unzipped" "$t/generated-sources/r" "$t/classes" "$t/test-classes/com/android/tools"
res=(-S src/main/res)
packages=()
for scope in main test; do
    out=$t/classes
    [ "$scope" = test ] && out=$t/test-classes
    for aar in "$t/aar/$scope"/*.aar; do
        [ -f "$aar" ] || continue
        dir=$t/aar-unzipped/$(basename "$aar" .aar)
        unzip -qo "$aar" -d "$dir"
        for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
            [ -f "$jar" ] && unzip -qo "$jar" -d "$out"
        done
        [ "$scope" = main ] || continue
        if [ -d "$dir/res" ]; then
            # Debian's aapt v1 reads neither <id name="x"/> nor a format on an android: attr.
            find "$dir/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
                -e 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
                -e 's#(<attr name="android:[^"]+")[[:space:]]+format="[^"]*"#\1#g' \
                -e 's#<attr format="[^"]*"[[:space:]]+(name="android:[^"]+")#<attr \1#g' {} +
            res+=(-S "$dir/res")
        fi
        if [ -s "$dir/R.txt" ]; then
            packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
        fi
    done
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors \
    -M src/main/AndroidManifest.xml "${res[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk \
    -J "$t/generated-sources/r" -F "$t/resources.ap_" --extra-packages "$extra"
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=com.valtalin.nello\n' \
    "$PWD/src/main/AndroidManifest.xml" "$PWD/$t/resources.ap_" \
    > "$t/test-classes/com/android/tools/test_config.properties"
