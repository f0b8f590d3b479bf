#!/usr/bin/env bash
# Recomputes build-excludes.txt: compiles on a clean target and adds every file with a compile error until the build passes. A developer's tool.
set -u
cd "$(dirname "$0")/.."
sed -n '/^## Library copies left out of the build/,/^## /p' README.md \
  | sed -nE 's#^- `src/([^`]+)`:.*#\1#p' | sed -E 's#/$#/**#' | sort > build-excludes.txt
log=target/recompute-excludes.log
for round in $(seq 1 30); do
  mvn -B -q -o clean > /dev/null 2>&1
  mkdir -p target
  if mvn -B -q -o -Dkotlin.compiler.daemon=false compile > "$log" 2>&1; then
    echo "build passes with $(wc -l < build-excludes.txt) entries"; exit 0
  fi
  failed=$(grep -aE '^\[ERROR\] (file://)?/[^ ]*staged-src/' "$log" \
    | sed -E 's#^\[ERROR\] (file://)?##; s#^.*staged-src/##; s#(\.kt|\.java)[:\[].*#\1#' | sort -u)
  if [ -z "$failed" ]; then echo "the build fails for another reason: see $log"; exit 1; fi
  echo "round $round: $(echo "$failed" | wc -l) more files left out"
  printf '%s\n' "$failed" | cat build-excludes.txt - | sort -u > "$log.list" && cp "$log.list" build-excludes.txt
done
