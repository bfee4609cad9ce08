#!/bin/bash
# Runs Debian's aapt (v1) over the app's resources and those of every AAR the build unpacked:
# writes R.java for the app package and for each library package, and the resource package,
# manifest and assets that Robolectric loads (through com/android/tools/test_config.properties).
# Usage: aapt.sh <project dir> <target dir> <framework-res.apk>
set -e
base=$1; target=$2; fw=$3
aar=$target/aar; res=$target/aar-res; gen=$target/generated-sources/r
rm -rf "$res" "$gen"; mkdir -p "$res" "$gen"
pkgs="cn.wandersnail.internal.uicommon:org.nordaren.easyads.taku"
args=()
for d in "$aar"/*/; do
  n=$(basename "$d")
  [ -f "$d/AndroidManifest.xml" ] || continue
  p=$(tr '\n' ' ' < "$d/AndroidManifest.xml" | sed -nE 's/.*<manifest[^>]*package="([^"]+)".*/\1/p')
  [ -n "$p" ] && pkgs="$pkgs:$p"
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    cp -r "$d/res" "$res/$n"; args+=(-S "$res/$n")
  fi
done
# aapt1 does not know <id name=.../> in values, nor format= on android: attributes inside a
# declare-styleable, nor forward @id/ references in library layouts: rewrite a copy of them.
grep -rl '<id ' "$res" | xargs -r sed -i -E 's#<id name="([^"]+)"\s*/>#<item type="id" name="\1"/>#g'
grep -rlE '<attr format="[^"]*" name="android:' "$res" \
  | xargs -r sed -i -E 's#<attr format="[^"]*" name="(android:[^"]+)"#<attr name="\1"#g'
mkdir -p "$res/zz-ids/values"
{ echo '<resources>'
  grep -rhoE '"@id/[A-Za-z0-9_]+"' "$res" --include=*.xml | sed -E 's#"@id/([^"]+)"#\1#' | sort -u \
    | sed -E 's#.*#<item type="id" name="&"/>#'
  echo '</resources>'; } > "$res/zz-ids/values/ids.xml"
args+=(-S "$res/zz-ids")
assets=()
[ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")
aapt package -f -m --auto-add-overlay -I "$fw" -M "$base/src/main/AndroidManifest.xml" \
  -S "$base/src/main/res" "${args[@]}" "${assets[@]}" --extra-packages "$pkgs" \
  -J "$gen" -F "$target/resources.ap_"
cfg=$target/test-classes/com/android/tools
mkdir -p "$cfg"
{ echo "android_resource_apk=$target/resources.ap_"
  echo "android_merged_manifest=$base/src/main/AndroidManifest.xml"
  echo "android_merged_assets=$base/src/main/assets"
  echo "android_custom_package=cn.wandersnail.universaldebugging"; } > "$cfg/test_config.properties"
