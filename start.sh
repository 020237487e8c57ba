#!/usr/bin/env bash
# The start: runs the Launcher under Robolectric at a phone size and prints what the screen shows
# (see src/test/java/com/lw/hitechlauncher3/StartApp.java). Usage: bash start.sh ['step;step;...']
# Native graphics (the picture in target/screen.png) loads on x86_64 only.
cd "$(dirname "$0")"
mode=LEGACY; [ "$(uname -m)" = x86_64 ] && mode=NATIVE
exec mvn -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false \
  -DextraArgLine="-Drobolectric.graphicsMode=$mode -Dstart.do='${1:-}'"
