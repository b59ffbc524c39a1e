#!/bin/bash
# Unpacks the AARs' classes (Maven puts no AAR on a class path) and runs Debian's aapt:
# R.java for the app and for the AARs that read their own R, the resource APK, and the
# test_config.properties through which Robolectric finds the manifest, resources and assets.
set -e
cd "$(dirname "$0")/.."
T=target
FW=/usr/share/android-framework-res/framework-res.apk
mkdir -p $T/classes $T/aar-classes $T/test-classes/com/android/tools $T/generated-sources/r
unpack() { # aar, classes destination
  local n=$(basename "$1" .aar) d=$T/aar-x/$(basename "$1" .aar)
  [ -d "$d" ] || { mkdir -p "$d" && (cd "$d" && jar xf "$OLDPWD/$1"); }
  if [ ! -f "$2/.aar-$n" ]; then
    [ -f "$d/classes.jar" ] && (cd "$2" && jar xf "$OLDPWD/$d/classes.jar")
    for j in "$d"/libs/*.jar; do [ -f "$j" ] && (cd "$2" && jar xf "$OLDPWD/$j"); done
    touch "$2/.aar-$n"
  fi
  return 0
}
for a in $T/aar/*.aar; do unpack "$a" $T/aar-classes; done
for a in $T/aar-test/*.aar; do [ -f $T/aar/$(basename "$a") ] || unpack "$a" $T/test-classes; done
rm -rf $T/aar-classes/META-INF $T/test-classes/META-INF
cp -r $T/aar-classes/. $T/classes/
RES=(); PKGS=()
for a in $T/aar/*.aar; do
  d=$T/aar-x/$(basename "$a" .aar)
  if [ -s "$d/R.txt" ] && [ -d "$d/res" ]; then
    RES+=(-S "$d/res")
    PKGS+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
EXTRA=$(IFS=:; echo "${PKGS[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${RES[@]}" \
  ${EXTRA:+--extra-packages "$EXTRA"} -A src/main/assets -I $FW -J $T/generated-sources/r -F $T/resources.ap_
B=$(pwd)
cat > $T/test-classes/com/android/tools/test_config.properties <<P
android_merged_manifest=$B/src/main/AndroidManifest.xml
android_merged_assets=$B/src/main/assets
android_resource_apk=$B/$T/resources.ap_
android_custom_package=com.bratevel.mobileforzhydnew.reader
P
