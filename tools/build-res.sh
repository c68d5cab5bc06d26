#!/usr/bin/env bash
# Unpacks the AARs that Maven copied into BUILD/aars: each classes.jar goes into BUILD/classes,
# each res/ goes to aapt, which makes R (final ids) for the app and every library, and the
# resource table that Robolectric reads through test_config.properties.
set -euo pipefail
build=$(cd "$1" && pwd)
root=$(pwd)
rm -rf "$build/aar" "$build/generated-sources/r"
mkdir -p "$build/aar" "$build/classes" "$build/generated-sources/r" "$build/test-classes/com/android/tools"
res_args=()
packages=()
for aar in "$build"/aars/*.aar; do
  dir="$build/aar/$(basename "$aar" .aar)"
  unzip -q -o "$aar" -d "$dir"
  if [ -f "$dir/classes.jar" ]; then
    unzip -q -o "$dir/classes.jar" -d "$build/classes" -x 'META-INF/*'
  fi
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res_args+=(-S "$dir/res")
    packages+=("$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
  fi
done
aapt package -f -m --auto-add-overlay -M "$root/src/main/AndroidManifest.xml" -S "$root/src/main/res" \
  "${res_args[@]}" --extra-packages "$(IFS=:; echo "${packages[*]}")" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J "$build/generated-sources/r" -F "$build/resources.ap_"
cat > "$build/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$build/resources.ap_
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_custom_package=com.calmevan.hidefile
PROPS
