#!/usr/bin/env bash
# Build step run by Maven (generate-sources): puts the unpacked AARs' classes on the class
# path, and runs one aapt pass that writes R for the app and every library, and the
# resources APK that Robolectric loads.
set -euo pipefail
base=$1; target=$2
aars=$target/aar; classes=$target/classes; gen=$target/generated-sources/r
mkdir -p "$aars" "$classes" "$gen" "$target/test-classes/com/android/tools" "$target/test-aar"
# The AARs that Maven listed (it can't unpack them itself): each into a folder of its own.
for aar in $(tr ':' ' ' < "$target/aars.txt"); do
  dir=$aars/$(basename "$aar" .aar)
  [ -d "$dir" ] || unzip -q -o "$aar" -d "$dir"
  # The old support libraries (under material-dialogs) redefine androidx's attributes in other formats:
  # their code links against androidx's resources, which hold the same names.
  case "$aar" in */com/android/support/*|*/android/arch/*) rm -rf "$dir/res" ;; esac
done
# androidx.test:monitor's classes, which Robolectric needs, onto the test class path.
for aar in $(tr ':' ' ' < "$target/test-aars.txt"); do
  unzip -q -o "$aar" classes.jar -d "$target/test-aar" && unzip -q -o "$target/test-aar/classes.jar" -d "$target/test-classes"
done
res=(-S "$base/src/main/res"); pkgs=()
for dir in "$aars"/*/; do
  for jar in "$dir"classes.jar "$dir"libs/*.jar; do
    if [ -f "$jar" ]; then unzip -q -o "$jar" -d "$classes"; fi
  done
  if [ -d "$dir/res" ]; then
    # Debian's aapt rejects the <id name="x"/> tag of newer libraries' values.
    find "$dir/res" -name '*.xml' -path '*values*' -exec sed -i -E 's#<id name="([^"]+)"\s*/>#<item type="id" name="\1"/>#g' {} +
    res+=(-S "$dir/res")
  fi
  if [ -f "$dir/AndroidManifest.xml" ]; then
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done
assets=(); [ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" "${res[@]}" "${assets[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J "$gen" \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -F "$target/resources.ap_"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=com.branelia.callscreen.ioscallscreen
PROPS
# The Kotlin sources alone, for kotlin-maven-plugin (javac compiles the Java beside them).
rm -rf "$target/kotlin-sources"; mkdir -p "$target/kotlin-sources"
(cd "$base/src/main/java" && find . -name '*.kt' | sed 's|^\./||') | while read -r kt; do
  mkdir -p "$target/kotlin-sources/$(dirname "$kt")"; ln -s "$base/src/main/java/$kt" "$target/kotlin-sources/$kt"
done
