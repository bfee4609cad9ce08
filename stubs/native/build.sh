#!/bin/bash
# Builds each JNI stand-in under stubs/native (one lib<name>.so per <name>.c) for this machine.
# Usage: build.sh <output dir>
set -e
out=$1; here=$(cd "$(dirname "$0")" && pwd)
jh=${JAVA_HOME:-$(dirname "$(dirname "$(readlink -f "$(which javac)")")")}
mkdir -p "$out"
for c in "$here"/*.c; do
  [ -e "$c" ] || continue
  n=$(basename "$c" .c)
  gcc -shared -fPIC -O2 -I"$jh/include" -I"$jh/include/linux" -o "$out/lib$n.so" "$c"
done
