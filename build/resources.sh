#!/usr/bin/env bash
# AAR and resource step of the Maven build (pom.xml runs it at generate-sources, after the AARs are
# copied into target/aar): each AAR's classes.jar goes into target/classes; Debian's aapt2 compiles the
# app's res and the AARs' res, links them against the API 29 framework-res into the resource apk that
# Robolectric loads, and writes app.iso.musicplayer.R plus the R of each library package whose classes
# read one.
set -euo pipefail
cd "$(dirname "$0")/.."
T=$PWD/target A=$PWD/target/aar O=$PWD/target/res
rm -rf "$O" "$T/generated-sources/r"
mkdir -p "$O/flat" "$T/generated-sources/r" "$T/classes" "$T/test-classes/com/android/tools"

for f in "$A"/*.aar; do
  d=${f%.aar}
  rm -rf "$d" && unzip -q -o "$f" classes.jar 'res/*' AndroidManifest.xml -d "$d" 2>/dev/null || true
  unzip -q -o "$d/classes.jar" -d "$T/classes" || [ $? = 11 ]  # 11: a jar with nothing but its manifest
done

# androidx.core declares android:lStar (API 31), which the API 29 framework-res lacks; androidx.media's
# notification styles infer parents from their names that today's androidx.core no longer has, which
# this aapt2 does not forgive.
sed -i '/<attr name="android:lStar"\/>/d' "$A/androidx.core.core/res/values/values.xml"
sed -i 's/<style name="\(TextAppearance\.Compat\.Notification[^"]*\)"\( *\/\?>\)/<style name="\1" parent=""\2/' "$A"/androidx.media.media/res/values*/*.xml

links=() packages=()
for d in "$A"/*/; do
  n=$(basename "$d")
  if [ -d "$d/res" ]; then
    aapt2 compile --dir "$d/res" -o "$O/flat/$n.zip"
    links+=(-R "$O/flat/$n.zip")
  fi
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  # The checked-in com.google.accompanist.drawablepainter.R stays as it is.
  if [ "$p" != com.google.accompanist.drawablepainter ] && unzip -p "$d/classes.jar" | grep -a "${p//.//}/R\\$" >/dev/null; then
    packages+=("$p")
  fi
done
aapt2 compile --dir src/main/res -o "$O/flat/app.zip"

# The ids that the checked-in drawablepainter R names keep their values in the resource table.
awk '/class [a-z]+ \{/ {t=$5} /int [a-zA-Z_0-9]+ = [0-9]+;/ {gsub(";", ""); printf "app.iso.musicplayer:%s/%s = 0x%x\n", t, $5, $7}' \
  src/main/java/com/google/accompanist/drawablepainter/R.java > "$O/stable-ids.txt"

aapt2 link -I /usr/share/android-framework-res/framework-res.apk --manifest src/main/AndroidManifest.xml \
  --auto-add-overlay "${links[@]}" -R "$O/flat/app.zip" --stable-ids "$O/stable-ids.txt" \
  --java "$T/generated-sources/r" --extra-packages "$(IFS=:; echo "${packages[*]}")" \
  -o "$T/resources.ap_"

cat > "$T/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_custom_package=app.iso.musicplayer
EOF
