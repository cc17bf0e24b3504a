#!/usr/bin/env python3
# Stand-in for the push service behind the push SDK (com.umeng.message stand-in): clients keep
# a TCP connection to port 7070 and receive messages as JSON, one per line. HTTP admin on
# port 7071: POST /send with a JSON body forwards it as one line to every connected client and
# answers {"ok":true,"clients":N}.
# Usage: push.py [--port 7070] [--admin 7071] [--bind 0.0.0.0]
import argparse
import json
import socketserver
import sys
import threading
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer

CLIENTS = set()
LOCK = threading.Lock()


class Client(socketserver.BaseRequestHandler):
	def handle(self):
		with LOCK:
			CLIENTS.add(self.request)
		try:
			while self.request.recv(4096):  # clients only listen; this waits for the close
				pass
		except OSError:
			pass
		finally:
			with LOCK:
				CLIENTS.discard(self.request)


class Admin(BaseHTTPRequestHandler):
	def do_POST(self):
		if self.path.split("?")[0] != "/send":
			return self.reply(404, {"error": "POST /send only"})
		raw = self.rfile.read(int(self.headers.get("Content-Length") or 0))
		try:
			msg = json.loads(raw.decode("utf-8"))
		except ValueError as e:
			return self.reply(400, {"error": str(e)})
		line = (json.dumps(msg, ensure_ascii=False, separators=(",", ":")) + "\n").encode("utf-8")
		sent = 0
		with LOCK:
			for c in list(CLIENTS):
				try:
					c.sendall(line)
					sent += 1
				except OSError:
					CLIENTS.discard(c)
		self.reply(200, {"ok": True, "clients": sent})

	def reply(self, code, obj):
		data = json.dumps(obj).encode("utf-8")
		self.send_response(code)
		self.send_header("Content-Type", "application/json")
		self.send_header("Content-Length", str(len(data)))
		self.end_headers()
		self.wfile.write(data)

	def log_message(self, fmt, *args):
		pass


def main():
	ap = argparse.ArgumentParser(description="push service stand-in")
	ap.add_argument("--bind", default="0.0.0.0")
	ap.add_argument("--port", type=int, default=7070)
	ap.add_argument("--admin", type=int, default=7071)
	a = ap.parse_args()
	socketserver.ThreadingTCPServer.allow_reuse_address = True
	socketserver.ThreadingTCPServer.daemon_threads = True
	tcp = socketserver.ThreadingTCPServer((a.bind, a.port), Client)
	threading.Thread(target=tcp.serve_forever, daemon=True).start()
	ThreadingHTTPServer.daemon_threads = True
	sys.stderr.write("[push] clients on %d, admin on %d\n" % (a.port, a.admin))
	sys.stderr.flush()
	ThreadingHTTPServer((a.bind, a.admin), Admin).serve_forever()


if __name__ == "__main__":
	main()
