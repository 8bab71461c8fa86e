#!/usr/bin/env bash
# Unpacks the AARs that Maven copied, puts their classes on the class path and compiles all
# resources with Debian's aapt into the resource APK that Robolectric loads, writing the R classes
# of the library packages. Usage: bash build/aapt.sh [build dir, default target]
set -euo pipefail
cd "$(dirname "$0")/.."
B=$(realpath -m "${1:-target}")
mkdir -p "$B/classes" "$B/test-classes" "$B/generated-sources/r"
rm -rf "$B/aar" && mkdir -p "$B/aar"

unpack() { # $1 = aar, $2 = where its classes go
  local d="$B/aar/$(basename "$1" .aar)"
  mkdir -p "$d" && (cd "$d" && jar xf "$1")
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$j" ] && (cd "$2" && jar xf "$j")
  done
  return 0
}
for a in "$B"/aars/*.aar; do unpack "$(realpath "$a")" "$B/classes"; done
for a in "$B"/test-aars/*.aar; do [ -f "$a" ] && unpack "$(realpath "$a")" "$B/test-classes"; done
rm -rf "$B/classes/META-INF/versions" "$B/classes/module-info.class"

# aapt 1 rejects three things in the libraries' resources: <id name=".."/> in values, a format on
# android: attrs in declare-styleable, and @id/x used before @+id/x in layouts.
res=() pkgs=()
for d in "$B"/aar/*/; do
  [ -f "$d/AndroidManifest.xml" ] && pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  [ -d "$d/res" ] || continue
  find "$d/res" -path '*/values*/*.xml' -exec sed -i -e 's|<id name="\([^"]*\)"\s*/>|<item type="id" name="\1"/>|g' \
    -e 's|\(<attr name="android:[^"]*"\) format="[^"]*"|\1|g' -e 's|<attr format="[^"]*" \(name="android:\)|<attr \1|g' {} +
  find "$d/res" -path '*/layout*/*.xml' -exec sed -i 's|"@id/|"@+id/|g' {} +
  res+=(-S "$d/res")
done
extra=$(printf '%s\n' com.selberen.library_business "${pkgs[@]}" | sort -u | paste -sd: -)

aapt package -f -m --auto-add-overlay --non-constant-id -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk -S src/main/res "${res[@]}" \
  -J "$B/generated-sources/r" -F "$B/resources.ap_" \
  --custom-package com.selberen.library_common --extra-packages "$extra"
