#!/usr/bin/env bash
# Compiles the sources that build/sources.txt (or $SOURCES) names (main) or src/test (test): Kotlin through
# kotlin-compiler-embeddable run as a java process, with the kotlin-android-extensions and
# parcelize plugins, then the Java with javac against the Kotlin classes. android-all keeps the
# platform nullability annotations that the SDK's android.jar leaves out, so they are ignored here.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
kind=${1:-main}
cp="$(cat "$T/classpath.txt"):$T/aar-classes"
if [ "$kind" = main ]; then
  out=${OUT:-$T/classes}
  list=()
  while read -r line; do
    line=${line%%#*}; line=$(echo "$line" | xargs)
    [ -z "$line" ] && continue
    if [ "${line:0:1}" = "-" ]; then
      path=${line:1}
      new=(); for f in "${list[@]}"; do [[ "$f" == "$path" || "$f" == "$path"/* ]] || new+=("$f"); done; list=("${new[@]}")
    else
      while IFS= read -r f; do list+=("$f"); done < <(find "$line" -type f \( -name '*.kt' -o -name '*.java' \) | sort)
    fi
  done < "${SOURCES:-build/sources.txt}"
  while IFS= read -r f; do list+=("$f"); done < <(find "$T/generated-sources/r" -name '*.java')
else
  out=$T/test-classes
  cp="$(cat "$T/test-classpath.txt"):$T/aar-classes:$T/classes"
  list=()
  [ -d src/test ] && while IFS= read -r f; do list+=("$f"); done < <(find src/test -type f \( -name '*.kt' -o -name '*.java' \) | sort)
  [ ${#list[@]} -eq 0 ] && exit 0
fi
rm -rf "$out"
mkdir -p "$out"
kt=(); java=()
for f in "${list[@]}"; do case "$f" in *.kt) kt+=("$f");; *.java) java+=("$f");; esac; done
if [ ${#kt[@]} -gt 0 ]; then
  plugins=$T/kotlinc-plugins
  java -Xmx3g -cp "$T/kotlinc/*" org.jetbrains.kotlin.cli.jvm.K2JVMCompiler \
    -no-stdlib -no-reflect -jvm-target 1.8 -nowarn -Xskip-metadata-version-check -Xjvm-default=all-compatibility \
    -Xnullability-annotations=@android.annotation:ignore \
    -Xplugin="$(ls $plugins/kotlin-android-extensions-*.jar)" -Xplugin="$(ls $plugins/kotlin-parcelize-compiler-*.jar)" \
    -P plugin:org.jetbrains.kotlin.android:package=id.co.melmeria.user \
    -P "plugin:org.jetbrains.kotlin.android:variant=main;$(pwd)/src/main/res" \
    -P plugin:org.jetbrains.kotlin.android:experimental=true \
    -P plugin:org.jetbrains.kotlin.android:features=views \
    -classpath "$cp" -d "$out" "${kt[@]}" "${java[@]}"
fi
if [ ${#java[@]} -gt 0 ]; then
  javac -nowarn -source 8 -target 8 -encoding UTF-8 -proc:none -Xlint:-options -cp "$cp:$out" -d "$out" "${java[@]}"
fi
