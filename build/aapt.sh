#!/usr/bin/env bash
# Links the app's one resource table with Debian's aapt 10 and writes every R class.
#   - each AAR (copied to target/aars by Maven, unpacked to target/aar/<name>/) gives its res/ and
#     its package to the link, and its classes.jar (and libs/*.jar) to the class output, which is on
#     the compile and test class paths; test AARs (target/aars-test) give their classes to the test
#     class output;
#   - the app's module packages get R classes with the same final ids (--extra-packages);
#   - Robolectric reads the linked table through com/android/tools/test_config.properties.
set -euo pipefail
target="$1"
base="$(cd "$(dirname "$0")/.." && pwd)"
aar="$target/aar"
res_copies="$target/aar-res"
gen="$target/generated-sources/r"
framework=/usr/share/android-framework-res/framework-res.apk
modules="com.talnelin.nim:com.netease.nim.uikit:com.talnelin.printer:com.weldevan.widget:com.netease.nim.avchatkit:com.jalnerix.calendar:com.talnelin.framework.jsbridge"

mkdir -p "$gen" "$res_copies" "$aar" "$target/generated-test-resources/com/android/tools"

# unpack <aar file> <class output>: unpacks the AAR and its jars once, and again when it changes.
unpack() {
  local file="$1" classes="$2" dir jar
  dir="$aar/$(basename "$file" .aar)"
  if [ ! -d "$dir" ] || [ "$file" -nt "$dir" ]; then
    rm -rf "$dir" && mkdir -p "$dir" "$classes" && unzip -qo "$file" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [ -f "$jar" ] && (cd "$classes" && unzip -qo "$jar" -x 'META-INF/*' 2>/dev/null || [ $? -eq 11 ])
    done
    touch "$dir"
  fi
}
for file in "$target"/aars-test/*.aar; do [ -f "$file" ] && unpack "$file" "$target/test-classes"; done

res_args=()
packages="$modules"
for file in "$target"/aars/*.aar; do
  unpack "$file" "$target/classes"
  name="$(basename "$file" .aar)"
  dir="$aar/$name"
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    # aapt 10 rejects <id name="x"/> in values: link a copy written as <item type="id" name="x"/>.
    copy="$res_copies/$name"
    rm -rf "$copy" && cp -r "$dir/res" "$copy"
    find "$copy" -path '*/values*' -name '*.xml' -exec sed -i -E 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' {} +
    res_args+=(-S "$copy")
  fi
  pkg="$(sed -n -E 's/.*package="([^"]+)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)"
  [ -n "$pkg" ] && packages="$packages:$pkg"
done

assets=()
[ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$base/src/main/AndroidManifest.xml" \
  -S "$base/src/main/res" "${res_args[@]}" "${assets[@]}" \
  -I "$framework" \
  -J "$gen" \
  --extra-packages "$packages" \
  -F "$target/resources.ap_"

cat > "$target/generated-test-resources/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_merged_assets=$base/src/main/assets
android_custom_package=com.talnelin.customermanager
PROPS
