#!/usr/bin/env bash
# Starts the backend stand-in on 127.0.0.1:$1 (default 8765) and prints its process id.
cd "$(dirname "$0")"
port="${1:-8765}"
java BackendServer.java "$port" > "${TMPDIR:-/tmp}/backend-stand-in.log" 2>&1 &
pid=$!
for _ in $(seq 1 60); do
  if (exec 3<>"/dev/tcp/127.0.0.1/$port") 2>/dev/null; then echo "$pid"; exit 0; fi
  sleep 0.5
done
echo "backend stand-in did not start (see ${TMPDIR:-/tmp}/backend-stand-in.log)" >&2
exit 1
