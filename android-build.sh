#!/usr/bin/env bash
# Called by Maven before compiling: fetches the Android libraries in deps.txt (their POMs don't
# resolve under Maven, so each is declared alone), unpacks their classes into target/classes
# (test ones into target/test-classes), and compiles res/ with Debian's aapt for Robolectric.
set -euo pipefail
cd "$(dirname "$0")"
T=$PWD/target
if [ ! -e $T/deps/done ]; then
  for scope in main test; do
    d=$T/deps/$scope out=$T/classes
    [ $scope = test ] && out=$T/test-classes
    mkdir -p $d/unpacked $out
    awk -F: -v s=$scope 'BEGIN { print "<project><modelVersion>4.0.0</modelVersion><groupId>deps</groupId><artifactId>" s "</artifactId><version>1</version><dependencies>" }
      !/^#/ && ($5 == "test") == (s == "test") { printf "<dependency><groupId>%s</groupId><artifactId>%s</artifactId><version>%s</version><type>%s</type><exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions></dependency>\n", $1, $2, $3, $4 }
      END { print "</dependencies></project>" }' deps.txt > $d/pom.xml
    mvn -q -f $d/pom.xml org.apache.maven.plugins:maven-dependency-plugin:3.8.1:copy-dependencies -DoutputDirectory=lib
    for f in $d/lib/*.jar; do unzip -qo "$f" -d $out; done
    for f in $d/lib/*.aar; do
      u=$d/unpacked/$(basename "$f" .aar)
      unzip -qo "$f" -d "$u"
      for j in "$u"/classes.jar "$u"/libs/*.jar; do if [ -e "$j" ]; then unzip -qo "$j" -d $out; fi; done
      # aapt v1 reads neither <id name=.../> nor android:lStar, which framework-res lacks.
      if [ -d "$u/res" ]; then find "$u/res" -name '*.xml' -path '*values*' -exec sed -i \
        -e 's/<id name=/<item type="id" name=/g' -e 's/<attr name="android:lStar"\/>/<attr name="android_lStar" format="float"\/>/g' {} +; fi
    done
  done
  touch $T/deps/done
fi
# Pins aapt's ids to the values that R.java holds, for each resource that res/ defines.
mkdir -p $T/public/values $T/r
defined=$(cat src/main/res/values/*.xml | sed -n 's/.*<[a-z]* name="\([^"]*\)".*/\1/p'; ls src/main/res/xml | sed 's/\.xml$//')
awk -v names="$defined" 'BEGIN { split(names, n, "\n"); for (i in n) ok[n[i]] = 1; print "<resources>" }
  /static final class/ { type = $5 }
  /static int/ { name = $4; sub(/_/, ".", name) }
  /static int/ && (($4 in ok) || (type == "style" && (name in ok))) { print "<public type=\"" type "\" name=\"" (type == "style" ? name : $4) "\" id=\"" substr($6, 1, 10) "\"/>" }
  END { print "</resources>" }' src/main/java/com/daldatec/vapetools/R.java > $T/public/values/public.xml
res=(-S src/main/res -S $T/public)
pkgs=()
for u in $T/deps/*/unpacked/*; do
  if [ -d "$u/res" ]; then res+=(-S "$u/res"); fi
  pkgs+=($(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$u/AndroidManifest.xml"))
done
aapt package -f -m --auto-add-overlay --non-constant-id -M src/main/AndroidManifest.xml "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk --extra-packages "$(IFS=:; echo "${pkgs[*]}")" \
  -J $T/r -F $T/resources.ap_
rm $T/r/com/daldatec/vapetools/R.java
javac -nowarn -d $T/classes $(find $T/r -name R.java)
mkdir -p $T/test-classes/com/android/tools
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=com.daldatec.vapetools\n' \
  "$PWD/src/main/AndroidManifest.xml" "$T/resources.ap_" > $T/test-classes/com/android/tools/test_config.properties
