#!/usr/bin/env bash
# Unzips each copied AAR into target/aars-unpacked/<name> (its res and manifest for aapt) and its
# classes.jar (and libs/*.jar) into target/classes.
set -euo pipefail
cd "$(dirname "$0")/target"
mkdir -p classes aars-unpacked
for aar in aars/*.aar; do
    name=$(basename "$aar" .aar)
    out=aars-unpacked/$name
    [ "$aar" -nt "$out" ] || continue
    rm -rf "$out" && mkdir -p "$out"
    unzip -q -o "$aar" -d "$out"
    for jar in "$out"/classes.jar "$out"/libs/*.jar; do
        [ -f "$jar" ] && unzip -q -o "$jar" -d classes -x 'META-INF/*'
    done
    touch "$out"
done
