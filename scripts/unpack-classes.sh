#!/usr/bin/env bash
# Unzips the classes of the test-only AARs (Robolectric brings androidx.test ones) into test-classes.
set -euo pipefail
src=$1 out=$2
mkdir -p "$out"
for aar in "$src"/*.aar; do
  [ -f "$aar" ] || continue
  if [ -f "$src/../aars/$(basename "$aar")" ]; then continue; fi
  tmp=$(mktemp -d)
  unzip -q -o "$aar" classes.jar -d "$tmp" 2>/dev/null || true
  if [ -f "$tmp/classes.jar" ]; then unzip -q -o "$tmp/classes.jar" -d "$out" -x 'META-INF/*'; fi
  rm -rf "$tmp"
done
