#!/bin/sh
# Makes R (for the app and for each AAR's package) and the resource package with Debian's aapt.
# Called by the build (pom.xml): aapt.sh AAR_DIR FRAMEWORK_RES GENERATED_SOURCES RESOURCE_APK
set -e
AAR=$1 FRAMEWORK=$2 GEN=$3 APK=$4
for f in $AAR/*.aar; do
  d=${f%.aar}
  [ -f $d/AndroidManifest.xml ] && continue
  mkdir -p $d; (cd $d && jar xf $f)
  # Debian's aapt 1 reads no <id> tag and no new format on a framework attribute
  [ -d $d/res ] && find $d/res -name '*.xml' | xargs -r sed -i -e 's/<id name=/<item type="id" name=/' -e 's/<attr format="[a-z|]*" name="android:/<attr name="android:/'
done
pkgs=com.valmelor.android.base_api_keep:com.valmelor.android.common:app.ui.setting
res=''
for d in $AAR/*/; do
  [ -f $d/AndroidManifest.xml ] || continue
  pkgs=$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml | head -1)
  [ -d $d/res ] && res="$res -S $d/res"
done
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml -S src/main/res $res -A src/main/assets \
  -I $FRAMEWORK -J $GEN --extra-packages $pkgs -F $APK
