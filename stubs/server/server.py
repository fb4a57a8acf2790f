#!/usr/bin/env python3
"""Stand-in for the two outside hosts the app reads, for runs on a machine that cannot reach them:
  - the raw-file host (API.kt; setting lockscreen.rawBaseUrl): the store list, the wallpaper list and
    their pictures;
  - the crypto price API (CryptoService; setting lockscreen.cryptoBaseUrl): api/v3/ticker/price.
Everything it answers is read from files under data/ beside this script, at the time of the request:
  - GET /<path> returns data/<path> (404 when absent). In .json files the placeholder {base} is
    replaced by this server's own address (http://127.0.0.1:PORT/), because the lists hold absolute
    picture URLs and the port is chosen on the command line.
  - GET /api/v3/ticker/price?symbol=SYM answers {"symbol":"SYM","price":"P"} with P from
    data/prices.json (edit it between two fetches to change a price); an unknown or missing symbol
    answers HTTP 400 {"code":-1121,"msg":"Invalid symbol."}.
Usage: python3 stubs/server/server.py PORT   (listens on 127.0.0.1 only; Ctrl-C stops it)
Python 3 standard library only.
"""
import json
import mimetypes
import os
import sys
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, unquote, urlsplit

DATA = os.path.join(os.path.dirname(os.path.realpath(__file__)), "data")
PRICE_PATH = "/api/v3/ticker/price"


class Handler(BaseHTTPRequestHandler):
    def send(self, status, body, content_type):
        self.send_response(status)
        self.send_header("Content-Type", content_type)
        self.send_header("Content-Length", str(len(body)))
        self.end_headers()
        self.wfile.write(body)

    def send_json(self, status, obj):
        self.send(status, json.dumps(obj).encode(), "application/json")

    def do_GET(self):
        url = urlsplit(self.path)
        if url.path == PRICE_PATH:
            self.price(parse_qs(url.query).get("symbol", [""])[0])
        else:
            self.raw_file(unquote(url.path))

    def price(self, symbol):
        with open(os.path.join(DATA, "prices.json"), encoding="utf-8") as f:
            prices = json.load(f)
        if symbol in prices:
            self.send_json(200, {"symbol": symbol, "price": prices[symbol]})
        else:
            self.send_json(400, {"code": -1121, "msg": "Invalid symbol."})

    def raw_file(self, path):
        file = os.path.realpath(os.path.join(DATA, path.lstrip("/")))
        if not file.startswith(DATA + os.sep) or not os.path.isfile(file):
            self.send_json(404, {"msg": "Not Found"})
            return
        with open(file, "rb") as f:
            body = f.read()
        if file.endswith(".json"):
            host, port = self.server.server_address[:2]
            body = body.replace(b"{base}", f"http://{host}:{port}/".encode())
        self.send(200, body, mimetypes.guess_type(file)[0] or "application/octet-stream")


if __name__ == "__main__":
    if len(sys.argv) != 2:
        sys.exit("usage: server.py PORT")
    server = ThreadingHTTPServer(("127.0.0.1", int(sys.argv[1])), Handler)
    print(f"serving {DATA} on http://127.0.0.1:{server.server_port}/", flush=True)
    try:
        server.serve_forever()
    except KeyboardInterrupt:
        pass
