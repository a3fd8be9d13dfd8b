#!/bin/sh
# Runs in generate-sources, after dependency:copy-dependencies put every AAR in target/aar/:
#  1. unpacks each AAR and puts its classes.jar (and libs/*.jar) into target/classes,
#     which is on the compile and the test class path;
#  2. runs aapt once over the app's res and assets and every AAR's res: R.java for the app package, for every
#     library package that has an R.txt, and for EXTRA_R; and the resource APK Robolectric loads;
#  3. writes com/android/tools/test_config.properties, which tells Robolectric where they are.
set -eu
APP_PKG=com.kd.dfyh
EXTRA_R=com.garlaren.taxiu:cn.udesk   # more packages whose code imports <pkg>.R (':'-separated)
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
T=${1:-$PWD/target}
command -v aapt >/dev/null && command -v unzip >/dev/null && [ -f $FRAMEWORK ] ||
  { echo "need: apt-get install -y aapt android-framework-res unzip" >&2; exit 1; }

mkdir -p "$T/classes" "$T/test-classes/com/android/tools" "$T/generated-sources/r"
res="" ; pkgs=$EXTRA_R
for a in "$T"/aar/*.aar; do
  d=${a%.aar}/ ; rm -rf "$d" ; unzip -qo "$a" -d "$d"
  for j in "$d"classes.jar "$d"libs/*.jar; do
    if [ -f "$j" ]; then unzip -qo "$j" -d "$T/classes"; fi
  done
  if [ -d "$d"res ]; then
    res="$res -S ${d}res"
    # aapt2-only syntax that aapt 1 rejects: a format on a framework attr in a declare-styleable
    # (constraintlayout 2.x), and the <id name=".."/> shorthand (lifecycle 2.3, savedstate 1.1)
    find "$d"res -path '*/values*/*.xml' -exec sed -i -E \
      -e 's/<attr format="[^"]*" name="android:/<attr name="android:/g' \
      -e 's/<id name=/<item type="id" name=/g' {} +
    # aapt 1 wants @+id where an id is used above the line that declares it (material 1.3+ layouts)
    find "$d"res -path '*/layout*/*.xml' -exec sed -i 's/"@id\//"@+id\//g' {} +
  fi
  if [ -s "$d"R.txt ]; then   # the library's code reads its own R
    pkgs="$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d"AndroidManifest.xml | head -n1)"
  fi
done
# The first -S wins; the others are overlays, hence --auto-add-overlay.
# shellcheck disable=SC2086
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml -S src/main/res -A src/main/assets $res -I "$FRAMEWORK" \
  --extra-packages "$pkgs" -J "$T/generated-sources/r" -F "$T/resources.ap_"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<P
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_custom_package=$APP_PKG
P
