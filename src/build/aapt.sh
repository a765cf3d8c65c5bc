#!/usr/bin/env bash
# Unpacks the AARs that Maven copied to target/aar, puts their classes on the class path
# (test-only AARs on the test class path), and makes R and the resources .ap_ with Debian's aapt.
# Run by Maven in generate-sources (pom.xml); Robolectric finds the result through
# com/android/tools/test_config.properties.
set -euo pipefail
cd "$(dirname "$0")/../.."
T=$PWD/target
mkdir -p "$T/aar/x" "$T/classes" "$T/test-classes/com/android/tools" "$T/aar/assets" "$T/generated-sources/aapt"

res=(-S src/main/res)
packages=()
for aar in "$T"/aar/all/*.aar; do
    name=$(basename "$aar" .aar)
    dir=$T/aar/x/$name
    if [ -f "$T/aar/main/$name.aar" ]; then classes=$T/classes; else classes=$T/test-classes; fi
    if [ ! -d "$dir" ]; then
        unzip -q -o "$aar" -d "$dir"
    fi
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        [ -f "$jar" ] && { unzip -qq -o "$jar" -d "$classes" -x 'META-INF/*' || [ $? = 11 ]; }
    done
    [ "$classes" = "$T/classes" ] || continue
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        res+=(-S "$dir/res")
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
    fi
    [ -d "$dir/assets" ] && cp -r "$dir/assets/." "$T/aar/assets/"
done
[ -d src/main/assets ] && cp -r src/main/assets/. "$T/aar/assets/"

extra=$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd: -)
aapt package -f -m --auto-add-overlay \
    -M src/main/AndroidManifest.xml \
    -I /usr/share/android-framework-res/framework-res.apk \
    "${res[@]}" -A "$T/aar/assets" \
    -J "$T/generated-sources/aapt" --extra-packages "$extra" \
    -F "$T/resources.ap_"

cat > "$T/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_custom_package=net.zalrorex.isko
EOF
