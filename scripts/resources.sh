#!/usr/bin/env bash
# Builds the resource apk and every R class with Debian's aapt, and puts each AAR's classes on the
# class path. Called by pom.xml (generate-sources) as: resources.sh <build directory>.
set -euo pipefail
cd "$(dirname "$0")/.."
out=${1:-target}
manifest=src/main/AndroidManifest.xml
fw=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$out/classes" "$out/test-classes/com/android/tools" "$out/generated-sources/r" "$out/aar-res"
res_args=(-S src/main/res)
pkgs=(il.co.lorvelio.rangeview)
for file in "$out"/aar-files/*.aar; do
  aar="$out/aars/$(basename "$file" .aar)/"
  [ -d "$aar" ] || { mkdir -p "$aar"; unzip -qo "$file" -d "$aar"; }
  name=$(basename "$aar")
  dest="$out/classes"
  case "$name" in monitor-*) dest="$out/test-classes" ;; esac
  for jar in "$aar"classes.jar "$aar"libs/*.jar; do
    if [ -f "$jar" ]; then unzip -qo "$jar" -d "$dest"; fi
  done
  [ -f "$aar/AndroidManifest.xml" ] || continue
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -1)
  if [ -d "$aar/res" ] && [ -n "$(ls -A "$aar/res")" ]; then
    # aapt (v1) rejects three forms in these libraries' res: rewrite a copy.
    rm -rf "$out/aar-res/$name"; cp -r "$aar/res" "$out/aar-res/$name"
    find "$out/aar-res/$name" -path '*/values*' -name '*.xml' -exec sed -i -E \
      -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
      -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' {} +
    find "$out/aar-res/$name" -path '*/layout*' -name '*.xml' -exec sed -i -e 's#"@id/#"@+id/#g' {} +
    res_args+=(-S "$out/aar-res/$name")
  fi
  case "$pkg" in ""|androidx.cardview|androidx.recyclerview|com.dordatec.logrecorder) ;; *) pkgs+=("$pkg") ;; esac
done
# javac would take a folder holding these for a module.
rm -rf "$out/classes/module-info.class" "$out/classes/META-INF/versions"
assets=(); [ -d src/main/assets ] && assets=(-A src/main/assets)
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)
aapt package -f -m --auto-add-overlay -J "$out/generated-sources/r" -M "$manifest" \
  "${res_args[@]}" "${assets[@]}" --extra-packages "$extra" -I "$fw" -F "$out/resources.apk"
# The first commit keeps its own R for these three packages.
rm -rf "$out/generated-sources/r/androidx/cardview" "$out/generated-sources/r/androidx/recyclerview" \
  "$out/generated-sources/r/com/dordatec"
abs=$(cd "$out" && pwd)
cat > "$out/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$(readlink -f "$manifest")
android_resource_apk=$abs/resources.apk
android_custom_package=com.talmero.emerald
PROPS
