This program is provided as is, without warranty of any kind.
Keep your own copies of any garden plans you rely on.
