"""Placeholder art: one solid shape per image, with an optional word, written as a small PNG.

Used by the asset scripts in this folder; needs Debian's python3-pil (run them with /usr/bin/python3).
"""
import os
from PIL import Image, ImageDraw, ImageFont

FONT = '/usr/share/fonts/truetype/dejavu/DejaVuSans-Bold.ttf'


def placeholder(path, w, h, rgb, word=None, shape='rect', text_rgb=None):
    """Writes a w x h PNG holding one solid shape ('rect', 'round', 'ellipse') in rgb, with word centred on it."""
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
        size = max(6, min(h * 3 // 5, 2 * w // max(1, len(word))))
        font = ImageFont.truetype(FONT, size)
        l, t, r, b = d.textbbox((0, 0), word, font=font)
        d.text(((w - (r - l)) / 2 - l, (h - (b - t)) / 2 - t), word, font=font, fill=text_rgb)
    img.save(path, optimize=True)
