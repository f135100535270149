#!/bin/bash
# Unpacks the AARs that Maven copied to target/aar: their classes go to target/classes, and their
# resources are compiled with src/main/res into target/resources.ap_ and R.java.
set -e
cd "$(dirname "$0")"
S=(-S src/main/res); P=()
mkdir -p target/classes target/generated-sources/r target/test-classes/com/android/tools
for f in target/aar/*.aar; do
  d=target/aars/$(basename "$f" .aar)
  if [ ! -d "$d" ]; then
    mkdir -p "$d"; unzip -qo "$f" -d "$d"
    # aapt v1 reads ids only in the long form
    sed -i 's|<id name="\([^"]*\)"\s*/>|<item type="id" name="\1"/>|g' "$d"/res/values*/*.xml 2>/dev/null || true
    if [ -f "$d/classes.jar" ]; then unzip -qo "$d/classes.jar" -d target/classes; fi
  fi
  if [ -d "$d/res" ]; then S+=(-S "$d/res"); fi
  if [ -s "$d/R.txt" ]; then P+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)"); fi
done
EXTRA=$(IFS=:; echo "${P[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml "${S[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J target/generated-sources/r -F target/resources.ap_ \
  ${EXTRA:+--extra-packages $EXTRA}
cat > target/test-classes/com/android/tools/test_config.properties <<P
android_resource_apk=$PWD/target/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.renverix.student
P
