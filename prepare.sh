#!/bin/bash
# Lays out the sources the build compiles and links the Android resources with aapt:
# 1. target/sources: links to every file of src/main/java and stubs/java, less those that
#    build-excludes.txt names (paths relative to src/main/java)
# 2. the classes of every AAR dependency go into target/classes
# 3. aapt writes R.java for the app's and every AAR's package, and the resource apk that
#    Robolectric reads through com/android/tools/test_config.properties
set -e
cd "$(dirname "$0")"
T=$PWD/target
rm -rf $T/sources && mkdir -p $T/sources $T/classes $T/generated-sources/r $T/test-classes/com/android/tools
for root in src/main/java stubs/java; do
  [ -d $root ] || continue
  (cd $root && find . -type f \( -name '*.java' -o -name '*.kt' \)) | sed 's#^\./##' | while read -r f; do
    grep -qxF "$f" build-excludes.txt 2>/dev/null && continue
    mkdir -p "$T/sources/$(dirname "$f")" && ln -s "$PWD/$root/$f" "$T/sources/$f"
  done
done
res=(-S src/main/res)
pkgs=(com.zenvalor.read com.zenvalor.module.pexin com.zenvalor.module.square com.yd.read com.yd.module.square com.yd.base com.yd.lib.base io.legado.app)
for aar in $T/aars/*.aar; do
  d=${aar%.aar}
  if [ ! -d "$d" ]; then
    mkdir -p "$d" && unzip -qo "$aar" -d "$d" 'classes.jar' 'AndroidManifest.xml' 'res/*' 'libs/*' 2>/dev/null || true
    # aapt 1 reads a format on a framework attribute as a second definition, wants <item type="id">
    # for <id>, and wants an id declared before a layout refers to it
    find "$d/res" -name '*.xml' -path '*values*' -exec sed -i -E -e 's/<attr format="[^"]*" name="android:/<attr name="android:/g' \
      -e 's/<id name="([^"]*)" *\/>/<item type="id" name="\1"\/>/g' {} + 2>/dev/null || true
    find "$d/res" -name '*.xml' -path '*layout*' -exec sed -i 's#"@id/#"@+id/#g' {} + 2>/dev/null || true
    [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d $T/classes
    for j in "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d $T/classes; done
  fi
  [ -d "$d/res" ] || continue
  res+=(-S "$d/res")
  pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
done
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J $T/generated-sources/r \
  --extra-packages "$(IFS=:; echo "${pkgs[*]:1}")" -F $T/resources.ap_
cat > $T/test-classes/com/android/tools/test_config.properties <<P
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_custom_package=${pkgs[0]}
P
