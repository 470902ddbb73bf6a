#!/usr/bin/env bash
# Usage: aapt.sh TARGET GEN_DIR RESOURCE_APK
# Makes R.java in GEN_DIR and RESOURCE_APK (assets included) with Debian's aapt. Each AAR that Maven
# copied into TARGET/aar is unpacked: its classes go to TARGET/classes, its resources to aapt, and every
# library with an R.txt gets its own R class.
set -euo pipefail
target=$1 gen=$2 apk=$3
res=(-S src/main/res)
packages=()
for aar in "$target"/aar/*.aar; do
  dir=${aar%.aar}
  rm -rf "$dir" && mkdir -p "$dir" "$target/classes"
  (cd "$dir" && jar xf "$aar")
  if [ -f "$dir/classes.jar" ]; then (cd "$target/classes" && jar xf "$dir/classes.jar"); fi
  if [ -d "$dir/res" ]; then
    # Debian's aapt (Android 10) knows neither <id name="x"/> nor android:lStar.
    find "$dir/res" -name '*.xml' -exec sed -i -e 's|<id name="\([^"]*\)"\s*/>|<item name="\1" type="id"/>|g' -e '/android:lStar/d' {} +
    res+=(-S "$dir/res")
  fi
  if [ -s "$dir/R.txt" ]; then packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml")"); fi
done
mkdir -p "$gen"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" -A src/main/assets \
  -I /usr/share/android-framework-res/framework-res.apk --extra-packages "$(IFS=:; echo "${packages[*]}")" \
  -J "$gen" -F "$apk"
# androidx.core still reads the dropped attribute's index: let it read lStar's.
find "$gen" -name R.java -exec sed -i \
  's|^\(\s*\)\(public static final int ColorStateListItem_lStar = [0-9]*;\)|\1\2\n\1public static final int ColorStateListItem_android_lStar = ColorStateListItem_lStar;|' {} +
