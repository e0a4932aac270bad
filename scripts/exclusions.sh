#!/bin/bash
# Recomputes pom.xml's exclusion list (Java files) from scratch: javac on all sources, drop the files
# with errors, repeat until the rest compiles. Run from the project's root after `mvn -q generate-sources`.
# The .kt lines of the list are kept: remove one by hand when `mvn -q compile` passes without it.
set -e
root=$(pwd); tmp=$(mktemp -d)
mvn -q dependency:build-classpath -Dmdep.outputFile=$tmp/cp.txt -Dmdep.includeScope=compile >/dev/null
cp=$(tr ':' '\n' < $tmp/cp.txt | grep -v '\.aar$' | paste -sd:)
for j in target/aar/*/classes.jar target/aar/*/libs/*.jar; do [ -f "$j" ] && cp="$cp:$root/$j"; done
# The Kotlin classes (kotlin-maven-plugin writes them at process-sources, before javac runs): the
# classes with Kotlin metadata in the packages of the .kt files that the list leaves in.
mvn -q process-sources >/dev/null
mkdir -p $tmp/kt
for kt in $(find target/kotlin-sources -name '*.kt' 2>/dev/null); do
  pkg=$(sed -n 's/^package \([a-zA-Z0-9_.]*\).*/\1/p' "$kt" | head -1 | tr . /)
  for c in target/classes/$pkg/*.class; do
    if [ -f "$c" ] && grep -q "kotlin/Metadata" "$c"; then mkdir -p $tmp/kt/$pkg; cp "$c" $tmp/kt/$pkg/; fi
  done
done
cp="$cp:$tmp/kt"
find src/main/java stubs -name "*.java" 2>/dev/null | sort > $tmp/all.txt
: > $tmp/excl.txt
while true; do
  grep -vxFf $tmp/excl.txt $tmp/all.txt > $tmp/inc.txt || true
  find target/generated-sources/r -name "*.java" >> $tmp/inc.txt
  rm -rf $tmp/out; mkdir -p $tmp/out
  javac -nowarn -Xmaxerrs 100000 -proc:none -implicit:none -d $tmp/out -cp "$cp" @$tmp/inc.txt > $tmp/javac.log 2>&1 || true
  grep -oE "^[^ :]+\.java:[0-9]+: error" $tmp/javac.log | cut -d: -f1 | sort -u > $tmp/bad.txt || true
  n=$(wc -l < $tmp/bad.txt); echo "files with errors: $n, excluded so far: $(wc -l < $tmp/excl.txt)"
  [ "$n" = 0 ] && break
  if grep -q "^stubs/" $tmp/bad.txt; then echo "stubs/ must compile:"; grep -A3 "^stubs/" $tmp/javac.log | head -40; exit 1; fi
  cat $tmp/bad.txt >> $tmp/excl.txt; sort -u -o $tmp/excl.txt $tmp/excl.txt
done
python3 - "$tmp/excl.txt" <<'PY'
import re, sys
ex = [l.strip().replace('src/main/java/', '') for l in open(sys.argv[1]) if l.strip()]
s = open('pom.xml').read()
kt = re.findall(r'<exclude>([^<]+\.kt)</exclude>', s)
lines = "".join(f"            <exclude>{e}</exclude>\n" for e in sorted(set(ex + kt)))
s = re.sub(r'((?:            <exclude>[^<]+</exclude>\n)+)', lambda m: lines, s, count=1)
open('pom.xml', 'w').write(s)
print("pom.xml: %d entries in the exclusion list" % len(set(ex + kt)))
PY
rm -rf $tmp
