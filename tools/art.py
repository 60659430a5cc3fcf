"""Placeholder art: one solid shape per image, with an optional word, written as a small PNG.

Used by the asset scripts in this folder; needs Debian's python3-pil (run them with /usr/bin/python3).
"""
import os
from PIL import Image, ImageDraw, ImageFont

FONT = '/usr/share/fonts/truetype/dejavu/DejaVuSans-Bold.ttf'


def fit(d, word, w, h, size, ellipse=False):
    """The largest font up to size at which word fits in w x h (or the ellipse inside it) with a small margin."""
    while True:
        font = ImageFont.truetype(FONT, size)
        l, t, r, b = d.textbbox((0, 0), word, font=font)
        tw, th = r - l + 8, b - t + 4
        if size <= 6 or ((tw / w) ** 2 + (th / h) ** 2 <= 1 if ellipse else tw <= w and th <= h):
            return font, l, t, r, b
        size -= 1


def placeholder(path, w, h, rgb, word=None, shape='rect', text_rgb=None, area=None):
    """Writes a w x h PNG holding one solid shape ('rect', 'round', 'ellipse') in rgb, with word fitted and centred
    on it, or in area (x, y, w, h) where given."""
    os.makedirs(os.path.dirname(path), exist_ok=True)
    img = Image.new('RGBA', (max(1, w), max(1, h)), (0, 0, 0, 0))
    d = ImageDraw.Draw(img)
    box = (0, 0, w - 1, h - 1)
    if shape == 'ellipse':
        d.ellipse(box, fill=rgb)
    elif shape == 'round':
        d.rounded_rectangle(box, radius=min(w, h) // 4, fill=rgb)
    else:
        d.rectangle(box, fill=rgb)
    if word:
        if text_rgb is None:
            text_rgb = (0, 0, 0) if sum(rgb[:3]) > 382 else (255, 255, 255)
        x, y, bw, bh = area or (0, 0, w, h)
        font, l, t, r, b = fit(d, word, bw, bh, max(6, bh * 3 // 5), shape == 'ellipse' and not area)
        d.text((x + (bw - (r - l)) / 2 - l, y + (bh - (b - t)) / 2 - t), word, font=font, fill=text_rgb)
    img.save(path, optimize=True)
