#!/bin/sh
# Runs a command inside a private network namespace in which the program reaches only its
# stand-ins: loopback up with multicast (the gateway's 239.239.100.100 and the intercom's
# 224.0.0.1 groups stay on this machine), stubs/hosts as /etc/hosts (the code's host names
# point at 127.0.0.1), and the stand-in servers of stubs/ started in the background.
# Needs root (unshare). Usage: sh stubs/netns.sh COMMAND [ARGS...]
set -e
cd "$(dirname "$0")/.."
if [ -z "$QUAVALIA_NETNS" ]; then
	exec env QUAVALIA_NETNS=1 unshare -n -m sh "$0" "$@"
fi
ip link set lo up
ip link set lo multicast on
ip route add 224.0.0.0/4 dev lo src 127.0.0.1
mount --bind stubs/hosts /etc/hosts
mkdir -p "${BUILD_DIR:-target}"
pids=""
for s in stubs/*.py; do
	python3 "$s" > "${BUILD_DIR:-target}/$(basename "$s" .py).log" 2>&1 &
	pids="$pids $!"
done
trap 'kill $pids 2>/dev/null || true' EXIT
sleep 1
"$@"
