#!/bin/bash
# Android resource step for a plain Maven build (no Android SDK, no Gradle). Run by exec-maven-plugin in
# generate-sources, after maven-dependency-plugin copied the AARs:
#   target/aar/main/*.aar  compile scope (appcompat, material, ...)
#   target/aar/test/*.aar  test-only (Robolectric's androidx.test:monitor, espresso-idling-resource)
# 1. unpack every AAR; its classes.jar (+ libs/*.jar) goes into target/classes (main) or target/test-classes
#    (test), so javac and surefire see the classes (Maven cannot use a jar that sits inside an .aar);
# 2. aapt (v1) compiles app res + every AAR's res against framework-res.apk into R.java for the app package
#    AND every library package that has resources (AAR classes use their own R; their R is not shipped),
#    plus a resource APK (resources.arsc + binary manifest + assets) for Robolectric;
# 3. writes com/android/tools/test_config.properties (Robolectric's build-system API) into target/test-classes.
set -euo pipefail
cd "${1:-.}"
T=target
AAPT=${AAPT:-aapt}
FW=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
MANIFEST=src/main/AndroidManifest.xml
GEN=$T/generated-sources/r
command -v "$AAPT" >/dev/null || { echo "android-res.sh: '$AAPT' not found (apt-get install aapt)" >&2; exit 1; }
command -v unzip >/dev/null || { echo "android-res.sh: unzip not found (apt-get install unzip)" >&2; exit 1; }
[ -f "$FW" ] || { echo "android-res.sh: $FW not found (apt-get install android-framework-res)" >&2; exit 1; }

rm -rf "$T/aar/x" "$GEN"
mkdir -p "$T/aar/x" "$GEN" "$T/classes" "$T/test-classes/com/android/tools"

S=(-S src/main/res)   # first -S wins; library res dirs are overlays (--auto-add-overlay)
A=(); if [ -d src/main/assets ]; then A+=(-A src/main/assets); fi
P=()                  # library packages that get an R class
for scope in main test; do
  out=$T/classes; if [ $scope = test ]; then out=$T/test-classes; fi
  for aar in "$T/aar/$scope"/*.aar; do
    [ -e "$aar" ] || continue
    d=$T/aar/x/$(basename "$aar" .aar)
    unzip -qo "$aar" -d "$d"
    for j in "$d/classes.jar" "$d"/libs/*.jar; do
      if [ -f "$j" ]; then unzip -qo "$j" -d "$out"; fi
    done
    rm -f "$out/META-INF/MANIFEST.MF"
    if [ $scope = test ]; then continue; fi
    if [ -d "$d/res" ]; then S+=(-S "$d/res"); fi
    if [ -d "$d/assets" ]; then A+=(-A "$d/assets"); fi
    if [ -s "$d/R.txt" ]; then   # empty R.txt = no resources, code has no R references
      P+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n1)")
    fi
  done
done

EXTRA=$(IFS=:; echo "${P[*]}")
"$AAPT" package -f -m --auto-add-overlay \
  -M "$MANIFEST" "${S[@]}" ${A[@]+"${A[@]}"} -I "$FW" \
  -J "$GEN" ${EXTRA:+--extra-packages "$EXTRA"} \
  -F "$T/resources.ap_"

APP_PKG=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$MANIFEST" | head -n1)
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/$MANIFEST
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=$APP_PKG
PROPS
