#!/usr/bin/env bash
# Starts the server stand-ins (standins.py) in the background on https://127.0.0.1:443, with a
# certificate for the app's hosts and a JVM trust store for it in stubs/servers/run/.
# usage: bash stubs/servers/start.sh [APP_CONFIG_JSON]     stop: bash stubs/servers/start.sh stop
set -euo pipefail
DIR=$(cd "$(dirname "$0")" && pwd)
RUN=$DIR/run
mkdir -p "$RUN"
if [ -f "$RUN/pid" ] && kill -0 "$(cat "$RUN/pid")" 2>/dev/null; then
  kill "$(cat "$RUN/pid")"; sleep 0.5
fi
rm -f "$RUN/pid"
[ "${1:-}" = stop ] && exit 0
if [ ! -f "$RUN/truststore.p12" ]; then
  hosts=$(sed -n 's/^127\.0\.0\.1 //p' "$DIR/../hosts")
  san=$(for h in $hosts; do printf 'DNS:%s,' "$h"; done)
  openssl req -x509 -newkey rsa:2048 -nodes -days 3650 -subj "/CN=itv7 stand-ins" \
    -addext "subjectAltName=${san%,}" -keyout "$RUN/key.pem" -out "$RUN/cert.pem" 2>/dev/null
  keytool -importcert -noprompt -alias standins -file "$RUN/cert.pem" \
    -keystore "$RUN/truststore.p12" -storetype PKCS12 -storepass changeit > /dev/null
fi
args=(--cert "$RUN/cert.pem" --key "$RUN/key.pem")
[ -n "${1:-}" ] && args+=(--app-config "$(realpath "$1")")
nohup python3 "$DIR/standins.py" "${args[@]}" > "$RUN/standins.log" 2>&1 &
echo $! > "$RUN/pid"
for _ in $(seq 50); do
  grep -q "stand-ins on" "$RUN/standins.log" && { echo "stand-ins running (log: $RUN/standins.log)"; exit 0; }
  kill -0 "$(cat "$RUN/pid")" 2>/dev/null || break
  sleep 0.1
done
cat "$RUN/standins.log" >&2; exit 1
