#!/bin/sh
# Unpacks the AARs into target/classes and makes R and target/resources.ap_ with Debian's aapt.
set -e
cd "$(dirname "$0")"
T=target
rm -rf $T/aar $T/generated-sources/r
mkdir -p $T/aar $T/classes/com/android/tools $T/generated-sources/r src/main/assets
RES="" PKGS=""
for a in $T/aars/*.aar; do
  d=$T/aar/$(basename "$a" .aar)
  unzip -q -o "$a" -d "$d"
  unzip -q -o "$d/classes.jar" -d $T/classes
  for j in "$d"/libs/*.jar; do [ -f "$j" ] && unzip -q -o "$j" -d $T/classes; done
  [ -d "$d/res" ] && RES="$RES -S $d/res"
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)
  PKGS="$PKGS${PKGS:+:}$p"
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $RES -A src/main/assets \
  -I /usr/share/android-framework-res/framework-res.apk --extra-packages "$PKGS" \
  -J $T/generated-sources/r -F $T/resources.ap_
echo "android_resource_apk=$(pwd)/$T/resources.ap_" > $T/classes/com/android/tools/test_config.properties
