#!/usr/bin/env bash
# Puts the AAR libraries' classes on the class paths, makes R classes and the resource table with
# aapt, and writes the file that tells Robolectric where the app's resources and manifest are.
# Run by Maven in generate-sources; argument 1 is the framework-res.apk that aapt links against.
set -euo pipefail
cd "$(dirname "$0")/.."
FRAMEWORK=$1
T=target
mkdir -p $T/classes $T/test-classes/com/android/tools $T/generated-sources/r $T/r-new $T/aar-res

res_args=()
packages=()
for aar in $T/aar/main/*.aar; do
  [ -e "$aar" ] || continue
  name=$(basename "$aar" .aar)
  dir=$T/aar-res/$name
  rm -rf "$dir"; mkdir -p "$dir"
  unzip -q -o "$aar" classes.jar AndroidManifest.xml 'res/*' -d "$dir" 2>/dev/null || true
  [ -f "$dir/classes.jar" ] && unzip -q -ou "$dir/classes.jar" -x 'META-INF/*' -d $T/classes 2>/dev/null
  if [ -d "$dir/res" ]; then
    # Debian's aapt rejects <id name="x"/> in values files.
    { grep -rl '<id name=' "$dir/res" || true; } | xargs -r sed -i -E 's#<id name="([^"]+)"[^/]*/>#<item type="id" name="\1"/>#g'
    res_args+=(-S "$dir/res")
  fi
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  [ -n "$pkg" ] && packages+=("$pkg")
done

# Test-scope AARs (androidx.test's monitor, which Robolectric brings) go on the test class path.
for aar in $T/aar/test/*.aar; do
  [ -e "$aar" ] || continue
  [ -e "$T/aar/main/$(basename "$aar")" ] && continue
  dir=$T/aar-res/test-$(basename "$aar" .aar)
  mkdir -p "$dir"
  unzip -q -o "$aar" classes.jar -d "$dir"
  unzip -q -ou "$dir/classes.jar" -x 'META-INF/*' -d $T/test-classes 2>/dev/null
done

extra=$(IFS=:; echo "${packages[*]:-}")
assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" \
  "${assets[@]}" -I "$FRAMEWORK" -J $T/r-new ${extra:+--extra-packages "$extra"} \
  -F $T/resources.ap_
# An R class is replaced only when it changed, so that a build with nothing new compiles nothing
# and leaves the classes of a launcher that is running alone.
(cd $T/r-new && find . -name '*.java') | while read -r f; do
  cmp -s "$T/r-new/$f" "$T/generated-sources/r/$f" || { mkdir -p "$(dirname "$T/generated-sources/r/$f")"; cp "$T/r-new/$f" "$T/generated-sources/r/$f"; }
done

cat > $T/test-classes/com/android/tools/test_config.properties <<EOF
android_resource_apk=$PWD/$T/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.zendalin.ludopunch
EOF
