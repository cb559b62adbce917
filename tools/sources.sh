#!/usr/bin/env bash
# Source step of the Maven build: exec-maven-plugin runs it in generate-sources, in the project folder.
# Copies src/main/java, less the first-commit files named in tools/not-built.txt (those that don't
# compile yet), into target/generated-sources/main, which both compilers read.
set -euo pipefail
out=$PWD/target/generated-sources/main
rm -rf "$out"
mkdir -p "$out"
cd src/main/java
find . -type f | sed 's#^\./##' | sort | grep -vxFf <(grep -v '^#' "$OLDPWD/tools/not-built.txt" | sed '/^$/d') \
  | xargs cp --parents -t "$out"
