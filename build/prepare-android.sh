#!/usr/bin/env bash
# Unpacks the AARs Maven copied into target/aar/{main,test} (classes onto the class path, resources
# rewritten for aapt v1), links the app's resources with Debian's aapt into target/resources.ap_,
# and writes the R classes: the app's (com.pelralia.home, com.pelralia.common) and each library's.
set -euo pipefail
target=$1
framework=$2
base=$(pwd)
x=$target/aar-x
mkdir -p "$x" "$target/classes" "$target/test-classes" "$target/generated-sources/r" "$target/r-txt"

unpack() { # $1 = main|test, $2 = classes dir
  for aar in "$target/aar/$1"/*.aar; do
    [ -e "$aar" ] || continue
    local name; name=$(basename "$aar" .aar)
    local dir=$x/$1/$name
    if [ ! -f "$dir/.done" ]; then
      rm -rf "$dir"; mkdir -p "$dir"
      unzip -q -o "$aar" -d "$dir"
      if [ -d "$dir/res" ]; then
        # aapt v1 rejects some newer syntax; rewrite it with the same meaning.
        find "$dir/res" -name '*.xml' -path '*/values*' -exec sed -i -E \
          -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
          -e 's#(<attr [^>]*)format="[^"]*"([^>]*name="android:[^"]*")#\1\2#g' \
          -e 's#(<attr [^>]*name="android:[^"]*"[^>]*) format="[^"]*"#\1#g' {} +
        find "$dir/res" -name '*.xml' ! -path '*/values*' -exec sed -i -E 's#"@id/#"@+id/#g' {} +
      fi
      # META-INF stays: Kotlin finds top-level functions through its .kotlin_module files.
      if [ -f "$dir/classes.jar" ]; then unzip -q -o "$dir/classes.jar" -d "$2"; fi
      for j in "$dir"/libs/*.jar; do if [ -e "$j" ]; then unzip -q -o "$j" -d "$2"; fi; done
      touch "$dir/.done"
    fi
  done
}
unpack main "$target/classes"
unpack test "$target/test-classes"

# Resource dirs: the app's first (it wins), then the data-binding stand-in's, then every library's.
libs=("$base/stubs/databinding")
for d in "$x"/main/*/; do [ -d "$d/res" ] && libs+=("${d%/}"); done
sargs=(-S "$base/src/main/res")
for d in "${libs[@]}"; do [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] && sargs+=(-S "$d/res"); done

stamp=$target/r-txt/inputs.md5
sum=$( { find "$base/src/main/res" "$base/stubs/databinding/res" "$base/src/main/AndroidManifest.xml" -type f -exec md5sum {} + ; ls "$x/main"; } | md5sum)
if [ ! -f "$target/resources.ap_" ] || [ "$(cat "$stamp" 2>/dev/null)" != "$sum" ]; then
  rm -rf "$target/generated-sources/r"; mkdir -p "$target/generated-sources/r"
  aapt package -f -m --auto-add-overlay --no-version-vectors \
    -M "$base/src/main/AndroidManifest.xml" -I "$framework" \
    --custom-package com.pelralia.home --extra-packages com.pelralia.common \
    -J "$target/generated-sources/r" -F "$target/resources.ap_" \
    --output-text-symbols "$target/r-txt" "${sargs[@]}"
  python3 "$base/build/library-r.py" "$target/r-txt/R.txt" "$target/generated-sources/r" "${libs[@]}"
  echo "$sum" > "$stamp"
fi
