#!/usr/bin/env bash
# Maven puts no AAR on a class path and makes no R: this unpacks each AAR that the dependency
# plugin copied, puts its classes into the build's classes folder, and lets Debian's aapt write R
# for the app and every library and the resource package that Robolectric loads.
set -euo pipefail
target=target
framework=/usr/share/android-framework-res/framework-res.apk
rm -rf "$target/aar" "$target/generated-sources/r"
mkdir -p "$target/aar" "$target/classes" "$target/generated-sources/r" "$target/test-classes/com/android/tools"
resources=()
packages=()
for aar in "$target"/aar-files/*.aar; do
    name=$(basename "$aar" .aar)
    folder="$target/aar/$name"
    mkdir -p "$folder"
    (cd "$folder" && jar xf "../../aar-files/$name.aar")
    if [ -f "$folder/classes.jar" ]; then
        (cd "$target/classes" && jar xf "../aar/$name/classes.jar")
    fi
    if [ -d "$folder/res" ]; then
        resources+=(-S "$folder/res")
    fi
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$folder/AndroidManifest.xml" | head -1)")
done
rm -rf "$target/classes/META-INF"
extra=$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd:)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${resources[@]}" \
    -I "$framework" -J "$target/generated-sources/r" -F "$target/resources.ap_" --extra-packages "$extra"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPERTIES
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$target/resources.ap_
android_custom_package=ir.ixtavio.drdaroo
PROPERTIES
