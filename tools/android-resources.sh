#!/usr/bin/env bash
# Android resources without Gradle: unpacks the AARs Maven copied into target/aar, puts their classes on the
# class path (target/classes, target/test-classes), makes aapt v1 accept their res/ with three mechanical
# rewrites of the copies, generates R for the app and each library package, and packs the resource APK
# Robolectric loads. Usage: android-resources.sh BASEDIR TARGET FRAMEWORK_RES_APK
set -euo pipefail
base=$1 target=$2 framework=$3
unpack() { # AAR DIR
  mkdir -p "$2" && (cd "$2" && { unzip -qo "$1" 2>/dev/null || jar xf "$1"; })
}
classes() { # DIR CLASSES
  local jar
  for jar in "$1"/classes.jar "$1"/libs/*.jar; do
    [ -f "$jar" ] && (cd "$2" && { unzip -qo "$jar" -x 'META-INF/*' 2>/dev/null || jar xf "$jar"; })
  done
  rm -rf "$2/META-INF"
}
mkdir -p "$target/classes" "$target/test-classes" "$target/generated-sources/r" \
  "$target/generated-test-resources/robolectric/com/android/tools"
rm -rf "$target/aar-unpacked"
for aar in "$target"/aar/test/*.aar; do
  [ -f "$aar" ] || continue
  dir="$target/aar-unpacked/test/$(basename "$aar" .aar)"
  unpack "$aar" "$dir" && classes "$dir" "$target/test-classes"
done
res_args=() packages=()
for aar in "$target"/aar/main/*.aar; do
  dir="$target/aar-unpacked/main/$(basename "$aar" .aar)"
  unpack "$aar" "$dir" && classes "$dir" "$target/classes"
  [ -d "$dir/res" ] || continue
  res_args+=(-S "$dir/res")
  if [ -s "$dir/R.txt" ]; then
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
  fi
  # aapt v1 knows no <id name=".."/> tag, no format on android: attrs of a styleable, and no forward @id.
  find "$dir/res" -name '*.xml' -path '*/values*' -exec perl -pi -e \
    's#<id name="([^"]+)"\s*/>#<item type="id" name="$1"/>#g; s#(<attr name="android:[^"]+")\s+format="[^"]*"#$1#g; s#(<attr format="[^"]*")\s+(name="android:)#<attr $2#g' {} +
  find "$dir/res" -name '*.xml' -path '*/layout*' -exec perl -pi -e 's#"\@id/#"\@+id/#g' {} +
done
# Two libraries (and a third they use) were built against the old support library: point them at androidx.
java "$base/tools/Jetify.java" "$target/classes" com/afollestad me/zhanghai com/scwang
find "$target"/aar-unpacked/main/com.afollestad.*/res -name '*.xml' -exec perl -pi -e \
  's#android\.support\.v7\.widget\.RecyclerView#androidx.recyclerview.widget.RecyclerView#g; s#android\.support\.v7\.widget\.#androidx.appcompat.widget.#g' {} +
# com.wang.avi (a library no registry serves) and butterknife (an AAR without res/) are referenced only through
# their R classes: aapt writes them from the app's res.
packages+=(com.wang.avi butterknife)
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" -I "$framework" \
  -S "$base/src/main/res" "${res_args[@]}" --extra-packages "$extra" \
  -J "$target/generated-sources/r" -F "$target/resources.ap_" | grep -v 'beyond type entryCount' || true
[ -f "$target/resources.ap_" ]
cat > "$target/generated-test-resources/robolectric/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$target/resources.ap_
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_custom_package=com.ja.openchat
PROPS
