#!/usr/bin/env bash
# Unpacks the AARs that Maven copied to target/aar, puts their classes in target/aar-classes, and links
# the app's resources with theirs through Debian's aapt: R.java for the app, its former modules and
# every AAR package, and target/app.ap_ with the manifest, which Robolectric reads.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
rm -rf "$T/aar-unpacked" "$T/aar-res" "$T/generated-sources/r" "$T/aar-classes"
mkdir -p "$T/aar-unpacked" "$T/aar-res" "$T/generated-sources/r" "$T/aar-classes" "$T/test-config/com/android/tools"
packages="id.co.melmeria.user.auth:id.co.melmeria.user.kyc:id.co.melmeria.user.network:id.co.melmeria.user.payment:id.co.melmeria.user.ppob:id.co.melmeria.user.travel"
resdirs=()
for aar in "$T"/aar/*.aar; do
  name=$(basename "$aar" .aar)
  dir="$T/aar-unpacked/$name"
  unzip -q -o "$aar" -d "$dir"
  [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d "$T/aar-classes"
  for jar in "$dir"/libs/*.jar; do [ -f "$jar" ] && unzip -q -o "$jar" -d "$T/aar-classes"; done
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
  packages="$packages:$pkg"
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    cp -r "$dir/res" "$T/aar-res/$name"
    # Debian's aapt rejects <id name="x"/> in values; the same resource as an item links.
    find "$T/aar-res/$name" -path '*values*' -name '*.xml' -exec sed -i 's/<id name="\([^"]*\)"[ ]*\/>/<item type="id" name="\1"\/>/g' {} +
    resdirs+=(-S "$T/aar-res/$name")
  fi
done
aapt package -f -m --auto-add-overlay -J "$T/generated-sources/r" -M src/main/AndroidManifest.xml \
  -S src/main/res "${resdirs[@]}" -I "$FRAMEWORK" --extra-packages "$packages" -F "$T/app.ap_"
root=$(pwd)
cat > "$T/test-config/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$root/$T/app.ap_
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_custom_package=id.co.melmeria.user
PROPS
