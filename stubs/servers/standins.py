#!/usr/bin/env python3
"""Stand-ins for the servers the app calls, on one HTTPS port of this machine.

The app's hosts are `.example` names that can't be reached; stubs/hosts points them at 127.0.0.1
(the JVM's jdk.net.hosts.file) and stubs/servers/run/truststore.p12 trusts this server's
certificate. One process answers for every host, picked by the Host header:

- appconfig.services.example   the app-config file (dist/app-config-android-3_1_0+.json), read
                               from --app-config on each request (a small working replacement)
- push-subscription.example    NSS: records each registration it receives and lists them
- auth.accounts.example,       sign-in services (plain stand-ins, not rebuilt): OAuth authorize
  auth.services.example,       with PKCE, token (code, refresh-token and jwt-bearer grants),
  www.betting.example,         assert, token_info, token_revoke, product redirect; the legacy
  identitysso.services.example credential exchange; SSO pin hash, pin login and one-time token.
                               Each answers from what the request carries: a code, token, pin
                               hash or session it issued itself.

Control paths for test runs, on any host: GET /_stub/registrations, PUT /_stub/app-config (a JSON
body, or "fail" to answer 503), POST /_stub/sso-session (a signed-in SSO session, as the SSO
login page would make), POST /_stub/migrate (refresh tokens issued so far, or only the one
in a {"refresh_token": ...} body, answer 401 account-migrated), POST /_stub/reset.

usage: python3 standins.py --cert run/cert.pem --key run/key.pem [--port 443] [--app-config FILE]
"""
import argparse
import base64
import hashlib
import json
import secrets
import ssl
import threading
import time
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, urlencode, urlparse

lock = threading.Lock()
state = {}


def reset():
    state.clear()
    state.update(codes={}, access={}, refresh={}, assertions={}, sessions={}, pins={},
                 registrations=[], app_config=None, migrated=set())


def new_token(prefix):
    return prefix + "-" + secrets.token_urlsafe(24)


def id_token(sub):
    def part(obj):
        return base64.urlsafe_b64encode(json.dumps(obj).encode()).rstrip(b"=").decode()
    return part({"alg": "none", "typ": "JWT"}) + "." + part({"sub": sub, "iat": int(time.time())}) + "."


def token_set(sub, client_id):
    access, refresh = new_token("at"), new_token("rt")
    state["access"][access] = {"sub": sub, "client_id": client_id}
    state["refresh"][refresh] = {"sub": sub, "client_id": client_id}
    return {"access_token": access, "refresh_token": refresh, "id_token": id_token(sub),
            "token_type": "Bearer", "expires_in": 3600}


def sso_session(sub):
    main, product = new_token("msso"), new_token("pt")
    state["sessions"][main] = sub
    state["sessions"][product] = sub
    return main, product


class Handler(BaseHTTPRequestHandler):
    protocol_version = "HTTP/1.1"

    def log_message(self, fmt, *args):
        print("%s %s" % (self.headers.get("Host"), fmt % args), flush=True)

    def send(self, status, body=None, headers=None):
        data = b"" if body is None else (body if isinstance(body, bytes) else json.dumps(body).encode())
        self.send_response(status)
        for k, v in (headers or {}).items():
            self.send_header(k, v)
        if body is not None:
            self.send_header("Content-Type", "application/json")
        self.send_header("Content-Length", str(len(data)))
        self.end_headers()
        self.wfile.write(data)

    def body(self):
        raw = self.rfile.read(int(self.headers.get("Content-Length") or 0))
        if not raw:
            return {}
        try:
            return json.loads(raw)
        except ValueError:
            return {k: v[0] for k, v in parse_qs(raw.decode()).items()}

    def do_GET(self):
        self.route("GET")

    def do_POST(self):
        self.route("POST")

    def do_PUT(self):
        self.route("PUT")

    def route(self, method):
        url = urlparse(self.path)
        host = (self.headers.get("Host") or "").split(":")[0]
        with lock:
            if url.path.startswith("/_stub/"):
                return self.control(method, url.path[len("/_stub/"):])
            handler = {
                "appconfig.services.example": self.app_config,
                "push-subscription.example": self.nss,
                "auth.accounts.example": self.authorize,
                "auth.services.example": self.oauth,
                "www.betting.example": self.transfer,
                "identitysso.services.example": self.identity_sso,
            }.get(host, self.product_redirect)
            handler(method, url)

    def control(self, method, what):
        if what == "registrations":
            return self.send(200, state["registrations"])
        if what == "app-config" and method == "PUT":
            raw = self.rfile.read(int(self.headers.get("Content-Length") or 0)).decode()
            state["app_config"] = raw
            return self.send(204)
        if what == "sso-session":
            main, product = sso_session(self.body().get("sub", "user-" + secrets.token_hex(4)))
            return self.send(200, {"mainSsoToken": main, "productToken": product})
        if what == "migrate":
            one = self.body().get("refresh_token")
            state["migrated"].update([one] if one else state["refresh"])
            return self.send(204)
        if what == "reset":
            reset()
            return self.send(204)
        self.send(404, {"error": "unknown control " + what})

    # appconfig.services.example
    def app_config(self, method, url):
        if url.path != "/dist/app-config-android-3_1_0+.json":
            return self.send(404, {"error": "not found"})
        text = state["app_config"]
        if text is None:
            with open(self.server.app_config_file) as f:
                text = f.read()
        if text.strip() == "fail":
            return self.send(503, {"error": "unavailable"})
        self.send(200, text.encode())

    # push-subscription.example
    def nss(self, method, url):
        if method == "POST" and url.path == "/api/v1/registrations":
            reg = self.body()
            if not reg.get("fcmToken") or not reg.get("ssoId"):
                return self.send(400, {"error": "fcmToken and ssoId are required"})
            state["registrations"].append(reg)
            return self.send(201, {"status": "registered"})
        self.send(404, {"error": "not found"})

    # auth.accounts.example: the sign-in page, which signs in at once and redirects with a code
    def authorize(self, method, url):
        q = {k: v[0] for k, v in parse_qs(url.query).items()}
        if url.path != "/openid/v1/authorize" or "redirect_uri" not in q:
            return self.send(404, {"error": "not found"})
        if q.get("code_challenge_method", "S256") != "S256" or not q.get("code_challenge"):
            return self.send(400, {"error": "invalid_request"})
        code = new_token("code")
        state["codes"][code] = {"challenge": q["code_challenge"], "redirect_uri": q["redirect_uri"],
                                "client_id": q.get("client_id"), "sub": "user-" + secrets.token_hex(4)}
        sep = "&" if "?" in q["redirect_uri"] else "?"
        self.send(302, headers={"Location": q["redirect_uri"] + sep + urlencode(
            {"code": code, "state": q.get("state", "")})})

    # auth.services.example
    def oauth(self, method, url):
        b = self.body()
        if url.path == "/openid/v1/token":
            return self.token(b)
        if url.path == "/openid/v1/assert":
            at = state["access"].get(b.get("access_token"))
            if at is None:
                return self.send(401, {"error": "invalid_token"})
            assertion = new_token("as")
            state["assertions"][assertion] = at["sub"]
            return self.send(200, {"assertion": assertion})
        if url.path == "/openid/v1/token_info":
            at = state["access"].get(b.get("token")) or state["refresh"].get(b.get("token"))
            return self.send(200, {"active": at is not None, "client_id": at and at["client_id"],
                                   "sub": at and at["sub"], "scope": "openid", "iat": int(time.time())})
        if url.path == "/openid/v1/token_revoke":
            state["access"].pop(b.get("token"), None)
            state["refresh"].pop(b.get("token"), None)
            return self.send(200, {})
        self.product_redirect(method, url)

    def token(self, b):
        grant = b.get("grant_type")
        if grant == "authorization_code":
            c = state["codes"].pop(b.get("code"), None)
            verifier = (b.get("code_verifier") or "").encode()
            challenge = base64.urlsafe_b64encode(hashlib.sha256(verifier).digest()).rstrip(b"=").decode()
            if c is None or c["challenge"] != challenge or c["redirect_uri"] != b.get("redirect_uri"):
                return self.send(400, {"error": "invalid_grant"})
            return self.send(200, token_set(c["sub"], b.get("client_id")))
        if grant == "refresh_token":
            rt = b.get("refresh_token")
            if rt in state["migrated"]:
                main, product = sso_session(state["refresh"][rt]["sub"])
                return self.send(401, {"code": "account-migrated", "productToken": product,
                                       "mainSsoToken": main})
            if rt not in state["refresh"]:
                return self.send(400, {"error": "invalid_grant"})
            return self.send(200, token_set(state["refresh"][rt]["sub"], b.get("client_id")))
        if grant == "urn:ietf:params:oauth:grant-type:jwt-bearer":
            sub = state["assertions"].pop(b.get("assertion"), None)
            if sub is None:
                return self.send(400, {"error": "invalid_grant"})
            return self.send(200, token_set(sub, b.get("client_id")))
        self.send(400, {"error": "unsupported_grant_type"})

    # any other host: a product link asked for with a bearer token gets a signed redirect
    def product_redirect(self, method, url):
        auth = self.headers.get("Authorization") or ""
        at = state["access"].get(auth[len("Bearer "):]) if auth.startswith("Bearer ") else None
        if method != "GET" or at is None:
            return self.send(401 if method == "GET" else 404, {"error": "unauthorized"})
        transfer = new_token("tt")
        link = "https://%s%s" % (self.headers.get("Host"), self.path)
        self.send(200, {"url": link + ("&" if "?" in link else "?") + "transferToken=" + transfer})

    # www.betting.example: legacy username/pin exchanged for a transfer token
    def transfer(self, method, url):
        b = self.body()
        params = b.get("params") or {}
        if url.path != "/api/identity/sso" or not params.get("username") or not params.get("pin"):
            return self.send(200, {"id": b.get("id"), "error": "invalid credentials", "result": None})
        token = new_token("tt")
        self.send(200, {"id": b.get("id"), "error": None, "result": {
            "code": 200, "success": True, "message": "OK", "data": {"ssoTransferToken": token}}})

    # identitysso.services.example
    def identity_sso(self, method, url):
        if url.path == "/api/oneTimeToken":
            cookies = dict(c.strip().split("=", 1) for c in (self.headers.get("Cookie") or "").split(";") if "=" in c)
            if not any(v in state["sessions"] for v in cookies.values()):
                return self.send(401, {"oneTimeToken": "", "status": "UNAUTHORISED"})
            return self.send(200, {"oneTimeToken": new_token("ott"), "status": "SUCCESS"})
        b = self.body()
        if url.path == "/api/storePinHash":
            sub = state["sessions"].get(b.get("sessionToken"))
            if sub is None or not b.get("pinHash"):
                return self.send(401, {"status": "FAILURE"})
            state["pins"][b["pinHash"]] = {"sub": sub, "udi": b.get("udi")}
            return self.send(200, {"status": "SUCCESS"})
        if url.path == "/api/deletePinHash":
            found = state["pins"].pop(b.get("pinHash"), None)
            return self.send(200 if found else 404, {"status": "SUCCESS" if found else "NOT_FOUND"})
        if url.path == "/api/internal/v2/pinlogin":
            pin = state["pins"].get(b.get("pinHash"))
            if pin is None or pin["udi"] != b.get("udi"):
                return self.send(401, {"status": "FAILURE"})
            main, product = sso_session(pin["sub"])
            return self.send(200, {"mSsoToken": main, "token": product})
        self.send(404, {"error": "not found"})


def main():
    p = argparse.ArgumentParser()
    p.add_argument("--port", type=int, default=443)
    p.add_argument("--cert", required=True)
    p.add_argument("--key", required=True)
    p.add_argument("--app-config", default=__file__.rsplit("/", 1)[0] + "/app-config.json")
    a = p.parse_args()
    reset()
    server = ThreadingHTTPServer(("127.0.0.1", a.port), Handler)
    server.app_config_file = a.app_config
    ctx = ssl.SSLContext(ssl.PROTOCOL_TLS_SERVER)
    ctx.load_cert_chain(a.cert, a.key)
    server.socket = ctx.wrap_socket(server.socket, server_side=True)
    print("stand-ins on https://127.0.0.1:%d" % a.port, flush=True)
    server.serve_forever()


if __name__ == "__main__":
    main()
