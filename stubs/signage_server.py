#!/usr/bin/env python3
"""Stand-in for the signage player's server, which cannot be had here.

Run: python3 stubs/signage_server.py PORT   (listens on 127.0.0.1)
Every answer is computed from the players in stubs/players.json:
  POST /index.php/api/player_login          form fields player_code and pin
  GET  /index.php/api/sectionByPlayer/<id>  the player's sections, playlists and items
  GET  /media/<name>                        a file from stubs/media
"""
import json
import mimetypes
import os
import sys
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs

HERE = os.path.dirname(os.path.abspath(__file__))
LOGIN = "/index.php/api/player_login"
PLAYER = "/index.php/api/sectionByPlayer/"

with open(os.path.join(HERE, "players.json")) as f:
    PLAYERS = json.load(f)["players"]


def login(form):
    for p in PLAYERS:
        if p["code"] == form.get("player_code"):
            if p["pin"] == form.get("pin"):
                return {"player_id": p["player_id"], "name": p["name"]}
            return {"response": "Wrong PIN"}
    return {"response": "Unknown player code"}


def player(player_id, media_url):
    """The player in the shape that GetContentActivity parses; items point at media_url."""
    for p in PLAYERS:
        if p["player_id"] == player_id:
            return {
                "player_id": p["player_id"], "player_code": p["code"], "player_pin": p["pin"],
                "scroll_text": p["scroll_text"],
                "Section": [{
                    "section_id": s["section_id"], "horizontal": s["horizontal"], "Vertical": s["vertical"],
                    "playlist_content": [{
                        "playlist_id": l["playlist_id"], "name": l["name"],
                        "from_time": l["from_time"], "to_time": l["to_time"],
                        "playlist_screen": [{
                            "image_display_type": i["display_type"], "play_duration": i["duration"],
                            "image_video_name": i["file"], "file_type": i["file_type"],
                            "image_video_path": media_url + i["file"],
                        } for i in l["items"]],
                    } for l in s["playlists"]],
                } for s in p["sections"]],
            }
    return {"response": "No player with id " + player_id}


class Handler(BaseHTTPRequestHandler):
    def send(self, status, body=b"", kind="application/json"):
        self.send_response(status)
        self.send_header("Content-Type", kind)
        self.send_header("Content-Length", str(len(body)))
        self.end_headers()
        self.wfile.write(body)

    def do_POST(self):
        if self.path != LOGIN:
            return self.send(404)
        body = self.rfile.read(int(self.headers.get("Content-Length", 0))).decode()
        form = {k: v[0] for k, v in parse_qs(body).items()}
        self.send(200, json.dumps(login(form)).encode())

    def do_GET(self):
        if self.path.startswith(PLAYER):
            media_url = "http://%s/media/" % self.headers["Host"]
            self.send(200, json.dumps(player(self.path[len(PLAYER):], media_url)).encode())
        elif self.path.startswith("/media/"):
            path = os.path.join(HERE, "media", os.path.basename(self.path))
            if not os.path.isfile(path):
                return self.send(404)
            with open(path, "rb") as f:
                self.send(200, f.read(), mimetypes.guess_type(path)[0] or "application/octet-stream")
        else:
            self.send(404)


if __name__ == "__main__":
    ThreadingHTTPServer(("127.0.0.1", int(sys.argv[1])), Handler).serve_forever()
