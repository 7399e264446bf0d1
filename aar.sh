#!/usr/bin/env bash
# Run by the build (pom.xml, generate-resources): Maven puts no AAR on a class path and has no aapt.
# Unpacks each AAR that maven-dependency-plugin copied to target/aars, puts its classes into target/classes,
# makes the resource apk that Robolectric loads (with the ids of the committed R.java, res/values/public.xml)
# and compiles the R classes that the AARs' own code reads. The apk's manifest is the plug-in's with the
# game's stand-in merged in, as the game's build merges them.
set -euo pipefail
cd "$(dirname "$0")"
rm -rf target/aar target/r
mkdir -p target/aar target/r target/classes target/test-classes/com/android/tools
res=() packages=()
for aar in target/aars/*.aar; do
    dir=target/aar/$(basename "$aar" .aar)
    unzip -qo "$aar" -d "$dir"
    [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d target/classes
    [ -d "$dir/res" ] && res+=(-S "$dir/res")
    packages+=("$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | cut -d'"' -f2)")
done
game=$(sed -n '/<application/,/<\/application>/p' stubs/AndroidManifest.xml | sed '1d;$d')
GAME="$game" awk '/<\/application>/ { print ENVIRON["GAME"] } 1' src/main/AndroidManifest.xml > target/AndroidManifest.xml
aapt package -f -m --auto-add-overlay -M target/AndroidManifest.xml -S src/main/res "${res[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk \
    --extra-packages "$(IFS=:; echo "${packages[*]}")" -J target/r -F target/notification.apk
# the committed R.java is the plug-in's R
rm target/r/com/pridatra/notification/R.java
javac -nowarn -d target/classes $(find target/r -name R.java)
printf 'android_resource_apk=%s\nandroid_merged_manifest=%s\n' "$PWD/target/notification.apk" "$PWD/target/AndroidManifest.xml" \
    > target/test-classes/com/android/tools/test_config.properties
