#!/bin/sh
# While app/databinding/DataBinderMapperImpl.java is listed in build-excluded.txt (it names the
# binding of every screen, and not every screen builds yet), the build compiles a copy of it in
# which a binding class that is not in the build yet is not built: its layout gets null, as a
# layout that the mapper does not know does. Usage: mapper.sh <repository root> <app/target>
root=$1
src=$2/src/src/main/java
mapper=src/main/java/app/databinding/DataBinderMapperImpl.java
grep -qx "$mapper" "$root/build-excluded.txt" || exit 0
out=$2/src/$mapper
mkdir -p "$(dirname "$out")"
cp "$root/$mapper" "$out"
for name in $( (grep -oE "^import app\.ui\.binding\.[A-Za-z0-9_]+;" "$out"; grep -oE "new [A-Za-z0-9_.]+\(componentRef" "$out") \
        | sed -E 's/^import //; s/;$//; s/^new //; s/\(componentRef$//; s/.*\.//' | sort -u); do
    if ! grep -rqsE "(class|object) $name\b" "$src" --include=*.java --include=*.kt --exclude=DataBinderMapperImpl.java; then
        sed -i -E "/^import app\.ui\.binding\.$name;/d; s/return new ([A-Za-z0-9_]+\.)*$name\(componentRef, view\);/return null;/" "$out"
    fi
done
