#!/usr/bin/env bash
# Unpacks the AARs that Maven copied and runs aapt: R for the app and for each AAR's package, and
# the resources apk that Robolectric reads. Called by the pom with the build directory.
set -euo pipefail
target=$1
base=$(cd "$(dirname "$0")" && pwd)
aars=$target/aars
mkdir -p "$target/classes" "$target/generated-sources/r"
res_args=()
packages=()
for aar in "$aars"/*.aar; do
  dir=${aar%.aar}
  if [ ! -d "$dir" ]; then
    mkdir -p "$dir" && unzip -q -o "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [ -f "$jar" ] && unzip -q -o "$jar" -d "$target/classes"
    done
  fi
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res_args+=(-S "$dir/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
  fi
done
extra=$(IFS=:; echo "${packages[*]}")
# Written aside, then only what changed is moved in, so a build running beside this one is not disturbed.
out=$(mktemp -d "$target/aapt.XXXXXX") && mkdir "$out/r"
aapt package -f -m --auto-add-overlay \
  -M "$base/src/main/AndroidManifest.xml" \
  -S "$base/src/main/res" "${res_args[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J "$out/r" \
  ${extra:+--extra-packages "$extra"} \
  -F "$out/resources.ap_"
(cd "$out/r" && find . -name R.java) | while read -r r; do
  if ! cmp -s "$out/r/$r" "$target/generated-sources/r/$r"; then
    mkdir -p "$(dirname "$target/generated-sources/r/$r")"
    mv "$out/r/$r" "$target/generated-sources/r/$r"
  fi
done
cmp -s "$out/resources.ap_" "$target/resources.ap_" || mv "$out/resources.ap_" "$target/resources.ap_"
rm -rf "$out"
