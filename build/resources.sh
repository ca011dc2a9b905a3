#!/usr/bin/env bash
# Unpacks the AARs that Maven copied (classes onto the class path, resources for aapt2), links the app's
# resources with every library's into one resource table and writes R for the app and each library package,
# plus the test config that tells Robolectric where the manifest and the linked resources are.
set -euo pipefail
target=$1
root=$(cd "$(dirname "$0")/.." && pwd)
work=$target/aar/unpacked
flat=$target/aar/flat
gen=$target/generated-sources/r
rm -rf "$work" "$flat" "$gen"
mkdir -p "$work" "$flat" "$gen" "$target/classes" "$target/test-classes/com/android/tools"

packages=()
for scope in main test; do
  dest=$target/classes; [ $scope = test ] && dest=$target/test-classes
  for aar in "$target"/aar/$scope/*.aar; do
    [ -e "$aar" ] || continue
    name=$(basename "$aar" .aar)
    dir=$work/$name
    unzip -qo "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [ -e "$jar" ] && unzip -qo "$jar" -d "$dest"
    done
    [ $scope = main ] || continue
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
      aapt2 compile --dir "$dir/res" -o "$flat/$name.zip"
    fi
    if [ -s "$dir/R.txt" ]; then
      packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
    fi
  done
done

aapt2 compile --dir "$root/src/main/res" -o "$flat/app.zip"
extra=$(IFS=:; echo "${packages[*]}")
links=()
for f in "$flat"/*.zip; do [ "$f" = "$flat/app.zip" ] || links+=(-R "$f"); done
aapt2 link -o "$target/resources.ap_" -I "$target/aar/android-link.jar" \
  --manifest "$root/src/main/AndroidManifest.xml" --auto-add-overlay "${links[@]}" -R "$flat/app.zip" \
  --java "$gen" --extra-packages "$extra" --no-version-vectors

cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=com.velsafen.walkietalkie
PROPS
