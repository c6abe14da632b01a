#!/usr/bin/env bash
# Unpacks each AAR (one folder each), makes R.java and the resource package with Debian's aapt from the app's res and every unpacked AAR's,
# puts each AAR's classes on the class path (target/classes), and writes Robolectric's test_config.
set -euo pipefail
framework=$1
aars=target/aars
gen=target/generated-sources/r
mkdir -p "$aars" "$gen" target/classes target/test-classes/com/android/tools
res=() packages=()
for aar in target/aar-files/*.aar; do
  dir=$aars/$(basename "$aar" .aar)
  [ -d "$dir" ] || unzip -qo "$aar" -d "$dir"
  [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d target/classes
  [ -d "$dir/res" ] && res+=(-S "$dir/res")
  packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -I "$framework" -J "$gen" -F target/app.ap_ --extra-packages "$extra"
cat > target/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/target/app.ap_
android_custom_package=com.gardatra.app
PROPS
