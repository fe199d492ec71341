#!/usr/bin/env bash
# Starts the app as on a phone, with Robolectric as the phone (src/test/java/com/telretra/itv7/AppRun.kt):
# the launcher opens a deep link in London, consent is accepted, and what is then on screen is
# printed (activity in front, visible texts, URL the main WebView was asked to load) and drawn to
# target/screen.png. Starts the server stand-ins if they are not running (and stops them after).
# usage: bash stubs/run-app.sh
set -euo pipefail
cd "$(dirname "$0")/.."
servers=stubs/servers
if ! { [ -f $servers/run/pid ] && kill -0 "$(cat $servers/run/pid)" 2>/dev/null; }; then
  bash $servers/start.sh > /dev/null
  trap "bash $servers/start.sh stop" EXIT
fi
mkdir -p target
if ! mvn -B -q test -Dtest=AppRun -Dsurefire.failIfNoSpecifiedTests=false > target/app-run.log 2>&1; then
  cat target/app-run.log >&2
  exit 1
fi
cat target/screen.txt
